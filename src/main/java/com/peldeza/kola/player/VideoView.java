/*
 * A compound video player view that inflates its own layout and wraps a TextureVideoView with a
 * thumbnail image, a play/pause button, a fullscreen toggle, a seek bar, time labels and two
 * spinners. A caller sets the source with setVideoPath and the listener with setListener; a touch
 * on the play button then calls play or pause, chosen by playState. While playing, progressUpdater
 * polls the playback position every 50 ms to move the seek bar and update the current-time label,
 * and the prepared callback sets the seek bar range to the duration in milliseconds. isPlaying is
 * shared by play, pause, the completion callback and the delayed hide-controls runnable, which
 * reads it to decide whether the controls stay visible.
 */
package com.peldeza.kola.player;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldeza.kola.lockscreen.viewholder.VideoViewHolder;
import com.peldeza.kola.util.Logger;
import com.sprylab.android.widget.TextureVideoView;
import com.peldeza.kola.news.R;

public class VideoView extends LinearLayout {

    private Context context;
    private ImageView playButton;
    public ProgressBar loadingProgress;
    private RelativeLayout mediaController;
    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;
    public static int STATE_THREE = 3;
    public static int STATE_FOUR = 4;
    private ImageView fullScreenButton;
    public ImageView thumbnailImage;
    public TextureVideoView videoTexture;
    public SeekBar progressSeekBar;
    public TextView currentTimeText;
    public TextView durationText;
    public ProgressBar bufferProgress;
    private FullScreenListener fullScreenListener;
    String videoPath;
    /**
     * Matched case-insensitively against the end of the URL; the result only decides whether the
     * video surface is opaque.
     */
    private String[] supportedExtensions = { ".mp4", ".3gp", ".mkv", ".webm" };
    private final String logTag = VideoView.class.getSimpleName();
    private boolean isFullScreen = false;
    private Handler handler;
    private Runnable hideControlsRunnable;
    private MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Read by touchListener to choose between pause (0) and play (1); any other value makes the
     * play button do nothing.
     */
    private int playState = 1;//0 while playing, 1 while paused
    /**
     * Position in milliseconds seen on the previous poll, so the spinner is hidden as soon as
     * playback actually advances.
     */
    private int lastPosition = 0;
    private boolean isPlaying = false;
    private boolean hasStarted = false;
    VideoViewHolder playerListener;
    private VideoErrorListener errorListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view
     * and findViewById can reach them; every lookup has to happen before the setup calls, which
     * reference these fields.
     */
    private void init(Context context) {
        handler = new Handler();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(com.peldeza.kola.news.R.layout.video_view, this, true);

        thumbnailImage = (ImageView) findViewById(com.peldeza.kola.news.R.id.video_feed_item_video_image);
        playButton = (ImageView) findViewById(R.id.start);
        fullScreenButton = (ImageView) findViewById(com.peldeza.kola.news.R.id.fullscreen);
        playButton.setOnTouchListener(touchListener);
        fullScreenButton.setOnTouchListener(touchListener);
        loadingProgress = findViewById(com.peldeza.kola.news.R.id.loading_tv_and_video);
        // SRC_IN keeps the spinner drawable's shape and replaces its colour with colorAccent.
        loadingProgress.getIndeterminateDrawable().
                setColorFilter(ContextCompat.getColor(getContext(), com.peldeza.kola.news.R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        loadingProgress.setVisibility(View.GONE);
        videoTexture = (TextureVideoView) findViewById(com.peldeza.kola.news.R.id.video_feed_item_video);
        mediaController = (RelativeLayout) findViewById(com.peldeza.kola.news.R.id.media_controller);
        currentTimeText = (TextView) findViewById(com.peldeza.kola.news.R.id.time_current);
        durationText = (TextView) findViewById(com.peldeza.kola.news.R.id.time);
        progressSeekBar = (SeekBar) findViewById(com.peldeza.kola.news.R.id.mediacontroller_progress);
        bufferProgress = (ProgressBar) findViewById(com.peldeza.kola.news.R.id.buffer);

        setupListeners();
        setupTouchListener();
        setupCompletionListener();

        // When run, this waits another 3000 ms on a fresh Handler before acting, so controls react
        // about 6 s after it is posted with a 3000 ms delay.
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  // isPlaying is read when the inner runnable fires,
                                                  // not when it was posted, so a pause in between
                                                  // keeps the controls visible.
                                                  if (isPlaying) {
                                                      mediaController.setVisibility(View.INVISIBLE);
                                                  } else {
                                                      mediaController.setVisibility(View.VISIBLE);
                                                  }
                                              }
                                          }
                        , 3000);

            }
        };
        showPlayButton();
    }

    /**
     * For example "clip.MP4" lowercases to "clip.mp4" and matches, but "clip.mp4?t=1" does not,
     * because the query follows the extension; a null url is kept out by setVideoPath.
     */
    private boolean isSupportedVideo(String url) {
        for (int i = 0; i < supportedExtensions.length; i++) {
            if (url.toLowerCase().endsWith(supportedExtensions[i].toLowerCase()))
                return true;
        }
        return false;
    }

    public void hideVideo() {
        videoTexture.setVisibility(GONE);
    }

    /**
     * The url always goes to the texture view; the extension check only sets alpha, 1 for a listed
     * extension and 0 otherwise. A null url leaves the previous source in place and shows a short
     * toast.
     */
    public void setVideoPath(String url) {
        if (url != null) {
            videoPath = url;
            videoTexture.setVideoPath(url);
            if (isSupportedVideo(url)) {
                videoTexture.setAlpha(1.0f);
            } else {
                videoTexture.setAlpha(0.0f);
            }
        } else {
            Toast.makeText(context, "khong tim thay video", Toast.LENGTH_SHORT).show();
        }
    }

    public void setListener(VideoViewHolder listener) {
        this.playerListener = listener;
    }

    public void setImageVideo(String url) {
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than an activity's.
        Context appContext = context.getApplicationContext();
        Glide.with(appContext)
                .load(url)
                .placeholder(com.peldeza.kola.news.R.mipmap.ads_black_holder)
                .into(thumbnailImage);
    }

    /**
     * The flags are set first so the touch listener and the hide runnable see the playing state.
     * Alpha goes back to 1 because pause sets it to 0, and the spinner stays up until playback
     * advances or buffering ends. The listener set through setListener must be present, since
     * markAsClicked is called on it.
     */
    public void play() {
        Logger.logDebug("vudv", "url = " + videoPath);
        isPlaying = true;
        playState = 0;
        showPauseButton();
        videoTexture.setVisibility(VISIBLE);
        videoTexture.start();
        loadingProgress.setVisibility(View.VISIBLE);
        videoTexture.setAlpha(1.0f);
        new Handler().postDelayed(hideControlsRunnable, 3000);
        hasStarted = true;
        // Starts polling; progressUpdater reposts itself until pause or completion removes it from
        // the seek bar's queue.
        progressSeekBar.post(progressUpdater);
        playerListener.markAsClicked();
    }

    /**
     * Empty hook that pause calls before changing any state; a subclass can override it.
     */
    public void onPauseRequested() {

    }

    /**
     * Removing progressUpdater stops the 50 ms polling, and alpha 0 makes the video surface
     * transparent while paused.
     */
    public void pause() {
        onPauseRequested();
        isPlaying = false;
        playState = 1;
        videoTexture.pause();
        progressSeekBar.removeCallbacks(progressUpdater);
        videoTexture.setAlpha(0.0f);
        showPlayButton();
    }

    /**
     * Called at the end of init, so the controls start visible with the play icon even though
     * setupTouchListener hid them first.
     */
    private void showPlayButton() {
        handler.removeCallbacks(hideControlsRunnable);
        mediaController.setVisibility(VISIBLE);
        playButton.setImageResource(com.peldeza.kola.news.R.drawable.icon_play);
    }

    private void showPauseButton() {
        handler.removeCallbacks(hideControlsRunnable);
        mediaController.setVisibility(VISIBLE);
        playButton.setImageResource(com.peldeza.kola.news.R.drawable.icon_pause);
    }

    /**
     * Same controls as showPlayButton, plus the paused state, run from the media completion callback.
     */
    private void onPlaybackCompleted() {
        isPlaying = false;
        playState = 1;
        progressSeekBar.removeCallbacks(progressUpdater);
        handler.removeCallbacks(hideControlsRunnable);
        mediaController.setVisibility(VISIBLE);
        playButton.setImageResource(com.peldeza.kola.news.R.drawable.icon_play);
    }


    public void setupCompletionListener() {
        videoTexture.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlaybackCompleted();
            }
        });
    }

    /**
     * Any touch other than a move shows the controls and restarts the hide timer; returning false
     * lets the event continue to other handlers.
     */
    private void setupTouchListener() {
        mediaController.setVisibility(View.INVISIBLE);
        videoTexture.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap gives DOWN and UP, each of which resets the timer; move events are skipped
                // so a drag does not repost on every step.
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    mediaController.setVisibility(VISIBLE);
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, 3000);
                }
                return false;
            }
        });
    }

    private void setupListeners() {
        // Matches the 0–100 percent range that onBufferingUpdate reports.
        bufferProgress.setMax(100);

        videoTexture.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loadingProgress.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    loadingProgress.setVisibility(View.INVISIBLE);
                }

                // These two listeners are attached to the MediaPlayer only inside onInfo, so
                // buffering percentages reach bufferProgress only after the first info event, and
                // they are set again on every later event.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                    }
                });

                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        bufferProgress.setProgress(percent);
                    }
                });
                // False reports the info event as not handled.
                return false;
            }
        });




        // The duration is in milliseconds, the same unit that progressUpdater and seekTo use; for
        // 95000 ms the bar's max becomes 95000 and the label reads "01:35". The external
        // preparedListener is called last, if one was set.
        videoTexture.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingProgress.setVisibility(View.INVISIBLE);
                int duration = videoTexture.getDuration();
                progressSeekBar.setMax(duration);
                progressSeekBar.postDelayed(progressUpdater, 50);
                durationText.setText(formatTime(duration));
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });

        videoTexture.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if(errorListener != null){
                    errorListener.onError3();
                }
                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener.
                return true;
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by progressUpdater arrives with fromUser
                // false, so it does not feed back into seekTo.
                if (fromUser) {
                    videoTexture.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Integer division truncates at each step; 3725000 ms gives 3725 s, 62 min and 1 h, then 5 s
     * and 2 min after the modulos, giving "1:02:05". Below one hour the hours field is dropped, so
     * 95000 gives "01:35".
     */
    public String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    // ================== interfaces =======================

    public interface FullScreenListener {
        void onFullScreenChanged(boolean isFullscreen);
    }

    public interface VideoErrorListener {
        /**
         * Called from the MediaPlayer error callback when a listener has been set.
         */
        void onError3();
    }

    public void setOnFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public void setOnErrorListener(VideoErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Shared by the play and fullscreen buttons and dispatched by view id; it acts on each touch
     * event it receives and never consumes one.
     */
    View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            if (id == R.id.start) {
                if (playState == 0) {
                    pause();
                } else if (playState == 1) {
                    play();
                }
            } else if (id == com.peldeza.kola.news.R.id.fullscreen) {
                // Only the local flag and the icon change here; any resizing is left to the
                // FullScreenListener, which receives the new value.
                isFullScreen = !isFullScreen;
                if (isFullScreen) {
                    fullScreenButton.setImageResource(com.peldeza.kola.news.R.drawable.icon_not_full_screen);
                } else {
                    fullScreenButton.setImageResource(com.peldeza.kola.news.R.drawable.icon_full_screen);
                }
                if (fullScreenListener != null) {
                    fullScreenListener.onFullScreenChanged(isFullScreen);
                }
            }
            return false;
        }
    };

    /**
     * Runs on the seek bar's message queue. Each tick reads the position, hides the spinner once
     * the position has changed since the last tick, updates the label and the bar, and reposts
     * itself after 50 ms.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            if (progressSeekBar != null) {
                int position = videoTexture.getCurrentPosition();
                if (lastPosition != position) {
                    loadingProgress.setVisibility(View.INVISIBLE);
                }
                if (formatTime(position) != formatTime(lastPosition)) {
                    currentTimeText.setText(formatTime(position));
                }
                // Remembered for the next tick's comparison.
                lastPosition = position;
                progressSeekBar.setProgress(position);
            }
            progressSeekBar.postDelayed(progressUpdater, 50);
        }
    };

}
