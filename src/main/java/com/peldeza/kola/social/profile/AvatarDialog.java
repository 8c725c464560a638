/*
 * Shows one user's avatar full screen, with a title and a back control. newInstance stores the
 * title and image URL on the instance. onCreate runs when the dialog is first shown; it binds the
 * layout views, loads the image with Glide and sets the title. Both values must therefore be set
 * before show() is called.
 */
package com.peldeza.kola.social.profile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.news.R;

public class AvatarDialog extends Dialog {
    @BindView(R.id.imv_avatar)
    ImageView imvAvatar;
    @BindView(R.id.imv_back)
    View imvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String avatarUrl;
    private String title;

    public AvatarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static AvatarDialog newInstance(Context context, String title, String avatarUrl) {
        AvatarDialog dialog = new AvatarDialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Because cancelable is off, the default back handling does not close the dialog. The
        // onBackPressed override below calls dismiss directly, so back still closes it.
        dialog.setCancelable(false);
        dialog.title = title;
        dialog.avatarUrl = avatarUrl;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because window features are fixed
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_avatar);
        ButterKnife.bind(this, this);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Glide is given the application context, so the load is tied to the app's lifecycle
        // rather than to this dialog's. The placeholder stays visible until the image arrives.
        Glide.with(getContext().getApplicationContext()).load(avatarUrl).centerCrop().placeholder(R.mipmap.trial_user).into(imvAvatar);
        tvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
