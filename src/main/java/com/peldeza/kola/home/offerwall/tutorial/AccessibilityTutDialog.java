/*
 * Shows a full-width, untitled dialog without background dimming that plays a tutorial video on a
 * loop. Pressing Next opens the system accessibility settings through the owning activity and then
 * closes the dialog. onCreate sets up the window, inflates and binds the layout, starts playback,
 * and only then attaches the two listeners.
 */
package com.peldeza.kola.home.offerwall.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;

public class AccessibilityTutDialog extends Dialog {

    @BindView(R.id.video) VideoView video;
    @BindView(R.id.btnNext) Button btnNext;

    /**
     * Used for the package name in the video URI and for startActivityForResult, so the settings
     * result goes back to this activity and not to the dialog.
     */
    Activity activity;

    protected AccessibilityTutDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before any content is set on the window, which
        // happens a few lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Clearing these two flags lets the dialog window take focus and work with the soft
        // keyboard; the resize mode then shrinks the window when the keyboard opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.dialog_accessibility_tut, null);
        window.setContentView(contentView);

        // A dim amount of zero leaves the screen behind the dialog undimmed.
        getWindow().getAttributes().dimAmount = 0;

        // The width fills the screen and the height wraps the inflated content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The video and btnNext fields stay null until this bind runs, so the code below must come
        // after it.
        ButterKnife.bind(this, contentView);

        // The video is addressed with an android.resource URI built from this app's package name.
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/2131689472");
        video.setVideoURI(uri);
        video.start();
        // Replay the tutorial video two seconds after it ends
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        video.start();
                    }
                }, 2000);

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // Request code 120 is how the activity's onActivityResult recognises the return
                // from the accessibility settings; the dialog is dismissed right after the
                // settings screen is launched.
                activity.startActivityForResult(intent, 120);
                dismiss();
            }
        });
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    @Override
    public void show() {
        super.show();
    }
}
