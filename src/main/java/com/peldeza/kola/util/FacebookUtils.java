package com.peldeza.kola.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public class FacebookUtils {
    private static String lastUrl = "";

    public static void shareLink(Context mContext, String title, String url, String urlToImage) {
        String beautyUrl = url;
        // The shared text is the title, then the URL on the next line, then a fixed attribution
        // line after a blank line; targets that read only EXTRA_TEXT receive this whole caption.
        String captionSub = title + "\n " + beautyUrl + "\n\n<<Chia sẻ từ ứng dụng đọc tin KOLA>>";

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, captionSub);
        shareIntent.putExtra("title", title);
        shareIntent.putExtra("thumbnail", urlToImage);
        shareIntent.putExtra("link", url);
        mContext.startActivity(Intent.createChooser(shareIntent, "Chia sẻ..."));
    }

    public static boolean openFacebookAd(Context mContext, Advertisement advertisement) {
        if (isFacebookInstalled(mContext)) {
            Uri uri = Uri.parse("fb://facewebmodal/f?href=" + advertisement.getUrl());
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        // Returns false without starting any activity, leaving any fallback to the caller.
        return false;
    }

    public static boolean openFacebookUrl(Context mContext, String url) {
        if (isFacebookInstalled(mContext)) {
            Uri uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        return false;
    }

    public static boolean isFacebookInstalled(Context c) {
        int versionCode;
        try {
            PackageInfo packageInfo = c.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // A missing package and an installed version below this minimum version code both count as
        // not installed.
        return versionCode >= 3002850;
    }
}
