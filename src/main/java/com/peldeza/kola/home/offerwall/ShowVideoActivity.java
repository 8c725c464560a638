/*
 * Screen that takes an Offer from its intent and plays the offer's URL, closing at once when the
 * offer or its URL is missing. onCreate picks the player: a non-empty id from
 * YoutubeUtils.extractVideoId sends the page to a WebView, and any other URL plays in a VideoView
 * with a media controller. Only the VideoView path sets a completion listener, so only that path
 * can call grantReward. grantReward sends the offer to OfferwallListener and closes the screen.
 */
package com.peldeza.kola.home.offerwall;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.MolaApplication;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.offerwall.RemoteOfferWallRepository;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.home.offerwall.usecase.OfferwallListener;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.YoutubeUtils;

/**
 * Plays an offer's video. YouTube links play in their embed page; other links play in a
 * VideoView, and a rewarded offer is completed (POST complete/offer) when the video ends.
 */
public class ShowVideoActivity extends BaseActivity {

    /**
     * Set in onCreate and read again by grantReward when playback completes.
     */
    private Offer offer;

    /**
     * withoutReward is true when the video is shown as content, false for a video offer that pays
     * its reward once watched to the end.
     */
    public static Intent newIntent(Context context, Offer offer, boolean autoPlay, boolean withoutReward) {
        Intent intent = new Intent(context, ShowVideoActivity.class);
        intent.putExtra("offer", offer);
        intent.putExtra("auto_play", autoPlay);
        intent.putExtra("without_reward", withoutReward);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        offer = getIntent().getParcelableExtra("offer");
        if (offer == null || offer.getUrl() == null) {
            finish();
            return;
        }
        // Both flags default to true when the extra is absent, so an intent built without
        // newIntent autoplays and pays no reward.
        boolean autoPlay = getIntent().getBooleanExtra("auto_play", true);
        // Final so the anonymous completion listener can read it.
        final boolean withoutReward = getIntent().getBooleanExtra("without_reward", true);

        String youtubeId = YoutubeUtils.extractVideoId(offer.getUrl());
        // An empty id means the URL is not handled as a YouTube link; the WebView path returns
        // early and never pays a reward.
        if (!youtubeId.isEmpty()) {
            WebView webView = findViewById(R.id.web_view);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // With autoPlay the gesture requirement is lifted, so the embed page can start without
            // a tap, matching the autoplay=1 query added below.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(!autoPlay);
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl("https://www.youtube.com/embed/" + youtubeId + (autoPlay ? "?autoplay=1" : ""));
            return;
        }

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVisibility(View.VISIBLE);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(offer.getUrl()));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // A video shown as content finishes without sending any request.
                if (!withoutReward) {
                    grantReward();
                }
            }
        });
        // Without autoPlay the user starts playback from the media controller.
        if (autoPlay) {
            videoView.start();
        }
    }

    /**
     * The screen finishes right after the request is queued, without waiting for the answer; the
     * toast is built on the application context, which outlives the activity.
     */
    void grantReward() {
        Dispatcher.getCachedInstance().execute(new OfferwallListener(new RemoteOfferWallRepository()), new OfferwallListener.Request(offer),
                new BasePresenter.PresenterCallback<OfferwallListener.Response>() {
                    @Override
                    public void onSuccess(OfferwallListener.Response response) {
                        // Only a zero error code shows the points toast; other codes and thrown
                        // errors stay silent.
                        if (response.getErrorCode() == 0) {
                            Toast.makeText(MolaApplication.getInstance().getApplicationContext(),
                                    String.format(getString(R.string.toast_earn_point), offer.getReward()),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
        finish();
    }
}
