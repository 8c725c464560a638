/*
 * Shows one advertisement's web page on the lock screen, with like, bookmark, share, comment and
 * font-size controls, and asks for a reward once the page has loaded far enough. onViewCreated
 * reads the Advertisement from the arguments, builds a default DetailPresenterImpl if none was
 * injected, links the seek bar to WebView text zoom, installs WebView clients that react to query
 * flags in loaded URLs, and loads either the ad URL or a local video page. When load progress
 * passes 50, a single five-second CountDownTimer calls presenter.onRewardRequested. Closing pops
 * the back stack and refreshes the hobby news list unless an AdvertisementFragment is found. A
 * Vimeo video ad, detected by the same condition in several lifecycle methods, forces landscape
 * and fullscreen; onStop sets portrait and onDestroyView clears fullscreen.
 */
package com.peldeza.kola.lockscreen.showdetails;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.advertisement.state.AdvertisementSlot;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.commentdialog.CommentDialogFragment;
import com.peldeza.kola.commentdialog.InteractionPresenter;
import com.peldeza.kola.comment.task.DeleteCommentTask;
import com.peldeza.kola.comment.task.DeleteReplyTask;
import com.peldeza.kola.comment.task.GetNotificationDetailTask;
import com.peldeza.kola.comment.task.GetUserCommentsTask;
import com.peldeza.kola.comment.task.GetUserRepliesTask;
import com.peldeza.kola.comment.task.HideCommentTask;
import com.peldeza.kola.comment.task.HideReplyTask;
import com.peldeza.kola.comment.task.LikeCommentTask;
import com.peldeza.kola.comment.task.LikeReplyTask;
import com.peldeza.kola.comment.task.PostCommentTask;
import com.peldeza.kola.comment.task.ReplyToCommentTask;
import com.peldeza.kola.comment.task.ReportCommentTask;
import com.peldeza.kola.comment.task.ReportReplyTask;
import com.peldeza.kola.customview.ObservableWebView;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.offerwall.RemoteOfferWallRepository;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.detail.AdvertisementFragment;
import com.peldeza.kola.home.offerwall.usecase.OfferwallListener;
import com.peldeza.kola.lockscreen.HobbyNewsFragment;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FacebookUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.util.UrlParams;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;
import java.util.Map;

public class NewsDetailFragment extends Fragment implements DetailContract.DetailView {

    /**
     * Kept if injected through setPresenter; otherwise created in onViewCreated, or in the timer's
     * onFinish if it is still null there.
     */
    private DetailContract.DetailPresenter presenter;

    /**
     * Receives openAdvertisement calls; while it is null those calls do nothing.
     */
    DetailContract.OnAdvertisementListener advertisementListener;

    @BindView(R.id.imv_close_window)
    ImageView imvClodeWindow;
    @BindView(R.id.web_view)
    ObservableWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tv_comment_badge)
    TextView tvCommentBadget;
    @BindView(R.id.imgBookmark)
    ImageView imgBookmark;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.imv_font_size_adjust)
    ImageView imvFontSizeAdjust;
    @BindView(R.id.imgComment)
    ImageView imvComment;

    @BindView(R.id.ln_font_size)
    RelativeLayout lnFontSize;
    @BindView(R.id.seek_font_size)
    SeekBar seekFontSize;

    @BindView(R.id.lnlHeader)
    LinearLayout lnlHeader;

    /**
     * Read from the arguments in onViewCreated; the like and bookmark clicks flip its flags in
     * place so the icons change at once.
     */
    private Advertisement advertisement;
    private CountDownTimer timer;
    /**
     * Ensures the reward timer is created at most once per created view; onViewCreated resets it
     * to false.
     */
    private boolean timerStarted;
    /**
     * Set while a font-bar slide runs, so show and hide requests that arrive during it are
     * ignored.
     */
    private boolean animating;
    /**
     * Starts true so the first hideFontSizeBar call in setupActions actually animates the bar out
     * of view.
     */
    private boolean fontBarShown = true;

    @Override
    public void onStart() {
        super.onStart();
        // Posts an AdvertisementSlot carrying 2 to the default EventBus each time the fragment
        // starts; onDestroy posts one carrying 3.
        EventBus.getDefault().post(new AdvertisementSlot(2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new AdvertisementSlot(3));
        Logger.logVerbose("__1/5", "detail destroy");
    }

    @Override
    public void onPause() {
        Logger.logVerbose("activity_life", "onResume");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus to receive key events,
        // otherwise the back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_UP, so one back press closes once instead of on both key
                // down and key up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDetail();
                    return true;
                }
                return false;
            }
        });
    }


    public void closeDetail() {
        try {
            // Pops this detail first; if an AdvertisementFragment is still registered under its
            // simple class name, the method returns and no list refresh happens.
            getFragmentManager().popBackStack();

            AdvertisementFragment advertisementFragment = (AdvertisementFragment) getFragmentManager().findFragmentByTag(AdvertisementFragment.class.getSimpleName());

            if (advertisementFragment != null) {
                return;
            }

            // The hobby news list is refreshed only when the host is MainActivity and that
            // activity currently returns a HobbyNewsFragment.
            Activity activity = getActivity();
            if (activity instanceof MainActivity) {

                if (((MainActivity) activity).getHobbyNewsFragment() != null) {
                    ((MainActivity) activity).getHobbyNewsFragment().refreshAfterUnlock();
                }
            }

        } catch (Exception e) {
            // Exceptions from the fragment manager and activity calls above are printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Cancelling here means a reward is requested only if the page stays visible for the full
        // five seconds; timerStarted stays true, so no new timer starts until the view is created
        // again.
        if (timer != null) {
            timer.cancel();
        }

        // The same Vimeo video condition as in startTimer, onViewCreated and onDestroyView; it
        // restores the portrait orientation after the landscape setting made when the video was
        // loaded.
        if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPV
                && advertisement.getUrl().contains("vimeo.com") && Build.VERSION.SDK_INT >= 17) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onStop();
    }

    /**
     * The ad is stored as a Parcelable, and fromNotification under the key
     * "PREF_VIEW_ADS_NEW_USER", which showReward reads back to pick the toast style.
     */
    public static NewsDetailFragment newInstance(Advertisement advertisement, boolean fromNotification) {
        Bundle args = new Bundle();
        args.putParcelable("ARGUMENT_ADVERTISEMENT", advertisement);
        args.putBoolean("PREF_VIEW_ADS_NEW_USER", fromNotification);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setAdvertisementListener(DetailContract.OnAdvertisementListener advertisementListener) {
        this.advertisementListener = advertisementListener;
    }

    private void startTimer(final Advertisement advertisement) {

        // Vimeo video ads get no timer here; timerStarted stays false, so every later progress
        // callback above 50 calls in again and returns at this point.
        if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPV
                && advertisement.getUrl().contains("vimeo.com") && Build.VERSION.SDK_INT >= 17) {
            return;
        }
        timerStarted = true;
        // The interval equals the total, so onTick has nothing to do and only onFinish matters,
        // running 5000 ms after start.
        timer = new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Builds the same default presenter as onViewCreated when none is set, so the
                // reward request has a receiver.
                if (presenter == null) {
                    AdvertisementRepository advertisementRepository = new AdvertisementRepository();
                    BookmarkRepository bookmarkRepository = new BookmarkRepository();
                    presenter = new DetailPresenterImpl(Dispatcher.getCachedInstance(), new ViewAdvertisementUseCase(advertisementRepository), NewsDetailFragment.this,
                            new LikeUseCase(advertisementRepository), new UnlikeUseCase(advertisementRepository),
                            new BookmarkSaveTask(bookmarkRepository, getContext()),
                            new DeleteBookmarkTask(bookmarkRepository, getContext()));
                }
                // Requests the reward for the advertisement that was passed in when the timer was
                // created.
                presenter.onRewardRequested(advertisement);
            }
        };
        timer.start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.lockscreen_ads_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds every @BindView field; this must come before any of those views is used below.
        ButterKnife.bind(this, view);

        // A presenter passed through setPresenter before the view exists is kept; otherwise a
        // default one is assembled from new repositories and use cases.
        if (presenter == null) {
            AdvertisementRepository advertisementRepository = new AdvertisementRepository();
            BookmarkRepository bookmarkRepository = new BookmarkRepository();
            presenter = new DetailPresenterImpl(Dispatcher.getCachedInstance(),
                    new ViewAdvertisementUseCase(advertisementRepository), this,
                    new LikeUseCase(advertisementRepository),
                    new UnlikeUseCase(advertisementRepository),
                    new BookmarkSaveTask(bookmarkRepository, getContext()),
                    new DeleteBookmarkTask(bookmarkRepository, getContext()));
        }

        // Five steps, 0 to 4, which toTextZoom maps to 50, 75, 100, 125 and 150 percent.
        seekFontSize.setMax(4);
        seekFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int textZoom = toTextZoom(progress);
                // Zoom is applied live while dragging but saved only in onStopTrackingTouch, so
                // preferences are written once per gesture.
                webView.getSettings().setTextZoom(textZoom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int textZoom = toTextZoom(progress);
                PrefsHelper.putInt("PREF_FONT_ZOOM", textZoom);

            }
        });

        // The default of 100 maps to step 2; an unlisted saved value such as 90 also falls to step
        // 2 through toProgress's default branch.
        int savedZoom = PrefsHelper.getInt("PREF_FONT_ZOOM", 100);
        int progress = toProgress(savedZoom);
        seekFontSize.setProgress(progress);
        // Must be read before the isShareable check and every later use, including those in onStop
        // and onDestroyView.
        advertisement = getArguments().getParcelable("ARGUMENT_ADVERTISEMENT");

        // Non-shareable ads hide the font bar container; setupActions still runs the hide
        // animation on it.
        if (!advertisement.isShareable()) {
            lnFontSize.setVisibility(View.GONE);
        }

        // Reset so a newly created view can start its own reward timer.
        timerStarted = false;
        imvClodeWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDetail();
            }
        });


        // Inspects each page URL as it starts loading for exit, hidden and kolareward flags in its
        // query string.
        WebViewClient webClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                Logger.logDebug("vudv", url);
                try {
                    // Any exception from parsing or handling the URL ends in the empty catch
                    // below, and the page simply loads without flag handling.
                    Map<String, String> params  = UrlParams.parse(new URL(url));
                    // Matching uses contains rather than equals, so exit=1 and exit=10 both close
                    // the detail.
                    if(params.containsKey("exit") && params.get("exit").contains("1")) {
                        // Closes like closeDetail, but finds HobbyNewsFragment by its tag instead
                        // of going through MainActivity.
                        getFragmentManager().popBackStack();
                        HobbyNewsFragment fragment = (HobbyNewsFragment) getFragmentManager().findFragmentByTag(HobbyNewsFragment.class.getSimpleName());
                        if(fragment!=null)
                            fragment.refreshAfterUnlock();
                    }
                    else if(params.containsKey("hidden") && params.get("hidden").contains("1")) {

                        // Checked only when exit did not match; hides the header bar and the font
                        // bar, which is how the local video page with hidden=1 gets a bare layout.
                        lnlHeader.setVisibility(View.GONE);
                        lnFontSize.setVisibility(View.GONE);
                    }
                    // Checked independently of the exit and hidden branches above.
                    if(params.containsKey("kolareward") && params.get("kolareward").contains("1")) {
                        claimOfferwallReward();
                    }

                } catch (Exception e) {
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };

        WebChromeClient webChromClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress is floored at 10 so the bar shows some fill from the start; a reported
                // 3 is drawn as 10.
                if (newProgress < 10) {
                    newProgress = 10;
                }

                progressBar.setProgress(newProgress);
                // The reward timer starts as soon as progress exceeds 50, for example at 51,
                // without waiting for 100; the bar hides only at exactly 100.
                if (newProgress > 50) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }

                    if(!timerStarted) {
                        startTimer(advertisement);
                    }

                }
            }
        };

        // Ad pages run JavaScript and may use DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(webChromClient);
        webView.setWebViewClient(webClient);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The API 17 check matches setMediaPlaybackRequiresUserGesture, which the branch calls and
        // which exists only from API 17.
        if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPV
                && advertisement.getUrl().contains("vimeo.com") && Build.VERSION.SDK_INT >= 17) {
            // Stays empty if the ad URL cannot be parsed or lacks a vimeo_id parameter, and the
            // local page then receives an empty vimeo_id.
            String vimeoId = "";
            Map<String, String> params  = null;
            try {
                params = UrlParams.parse(new URL(advertisement.getUrl()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (params != null && params.containsKey("vimeo_id")) {
                vimeoId = params.get("vimeo_id");
            }

            // Lets the embedded video start playing without a tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The hidden=1 parameter makes onPageStarted hide the header and font bar for this
            // local page.
            webView.loadUrl("file:///android_asset/app_html/vimeo_video.html?vimeo_id=" + vimeoId + "&hidden=1");
        } else {
            webView.loadUrl(advertisement.getUrl());
        }

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back walks the WebView history first and closes the detail only when there
                    // is no earlier page.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        closeDetail();
                    }
                    return true;
                }
                return false;
            }
        });

        // download manager
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {
                // Without write permission this download is not queued; the permission is
                // requested, and a later download attempt after the grant goes through the branch
                // here.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    DownloadManager.Request request = new DownloadManager.Request(
                            Uri.parse(url));

                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The file name is guessed from the URL, Content-Disposition header and MIME
                    // type, and the file goes to the public Downloads folder.
                    request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            URLUtil.guessFileName(url, contentDisposition, mimeType));

                    DownloadManager dm = (DownloadManager) getActivity().getSystemService(
                            Context.DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Toast.makeText(FacebookSdk.getApplicationContext(),
                            "Downloading File", //To notify the Client that the file is being downloaded
                            Toast.LENGTH_LONG).show();
                } else {
                    checkStoragePermission(getActivity()); //Get Permission to Write External Storage
                }
            }
        });


        // setup actions
        setupActions();
    }

    /**
     * Returns true when permission is already granted; otherwise starts an asynchronous request
     * with code 111 and returns false, and the answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    private static boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    111);
        }
        return false;
    }


    /**
     * Sets the icons and comment badge from the advertisement's state, then attaches every action
     * click listener.
     */
    private void setupActions() {
        updateLikeIcon();
        updateBookmarkIcon();

        // The badge appears only for a positive count; zero hides it.
        if (advertisement.getNumberOfComments() > 0) {
            tvCommentBadget.setVisibility(View.VISIBLE);
            tvCommentBadget.setText(advertisement.getNumberOfComments() + "");
        } else {
            tvCommentBadget.setVisibility(View.GONE);
        }

        imgBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is called before the local flag flips, so it receives the
                // advertisement in its previous saved state.
                presenter.onBookmarkToggled(advertisement);
                advertisement.setSaved(!advertisement.isSaved());
                updateBookmarkIcon();
            }
        });

        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with bookmarks, the presenter sees the like state from before this tap.
                presenter.onLikeToggled(advertisement);
                advertisement.setHasLiked(!advertisement.isHasLiked());
                updateLikeIcon();
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookUtils.shareLink(getContext(), advertisement.getName(), advertisement.getUrl(), advertisement.getImg());
            }
        });

        // Because fontBarShown starts true, this slides the bar up out of view as soon as the
        // screen opens.
        hideFontSizeBar();
        imvFontSizeAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fontBarShown) {
                    hideFontSizeBar();
                } else {
                    showFontSizeBar();
                }
            }
        });

        imvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments();
            }
        });


    }

    /**
     * A liked ad clears the tint so the icon shows its own colors; an unliked one copies the
     * comment icon's tint so inactive icons match.
     */
    public void updateLikeIcon() {
        if (advertisement.isHasLiked()) {
            ImageViewCompat.setImageTintList(imgLike, null);
            imgLike.setImageResource(R.mipmap.like_lock_screen);
        } else {
            ImageViewCompat.setImageTintList(imgLike, ImageViewCompat.getImageTintList(imvComment));
            imgLike.setImageResource(R.mipmap.unlike_lock_screen);
        }
    }

    /**
     * Same tint rule as updateLikeIcon, driven by the saved flag.
     */
    public void updateBookmarkIcon() {
        if (advertisement.isSaved()) {
            ImageViewCompat.setImageTintList(imgBookmark, null);
            imgBookmark.setImageResource(R.mipmap.bookmark_lock_screen);
        } else {
            ImageViewCompat.setImageTintList(imgBookmark, ImageViewCompat.getImageTintList(imvComment));
            imgBookmark.setImageResource(R.mipmap.unbookmark_lock_screen);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fullscreen flag that the Vimeo branch of onViewCreated set on the activity
        // window.
        if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPV
                && advertisement.getUrl().contains("vimeo.com") && Build.VERSION.SDK_INT >= 17) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (webView != null) {
            // Loading a blank page replaces the current one, ending any video or script still
            // running in it.
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public void showError(Throwable t) {

    }

    @Override
    public void showReward(Advertisement ads) {
        // The toast appears only for a nonzero leftQty, which is also the number formatted into
        // its message.
        if (ads.getLeftQty() != 0) {
            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(),
                    getString(R.string.toast_earn_point, ads.getLeftQty()), Toast.LENGTH_LONG);
            boolean fromNotification = getArguments().getBoolean("PREF_VIEW_ADS_NEW_USER", false);

            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            // Toasts for ads opened from a notification get an orange background and padded,
            // black, bold text; this relies on the toast view containing a TextView with id
            // android.R.id.message.
            if (fromNotification) {
                View view = toast.getView();
                view.setBackgroundResource(R.drawable.toast_bg_orange_nomal);
                TextView text = (TextView) view.findViewById(android.R.id.message);
                int padding = getResources().getDimensionPixelSize(R.dimen.component_margin);
                text.setPadding(padding, padding, padding, padding);
                text.setTextColor(Color.BLACK);
                text.setTypeface(null, Typeface.BOLD);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_normal));
            }
            toast.show();
        }
    }

    @Override
    public void refreshLikeState(Advertisement advertisement) {

    }

    @Override
    public void openAdvertisement(Advertisement ads) {
        if (advertisementListener != null) {
            advertisementListener.onAdvertisementSelected(ads);
        }
    }

    @Override
    public boolean isActive() {
        // The presenter can use this to skip view updates after the fragment is detached.
        return isAdded();
    }

    @Override
    public void setPresenter(DetailContract.DetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing while an animation runs or the bar is already hidden; it moves the bar up by
     * its height plus bottom margin, for example height 120 and margin 16 gives -136, then sets it
     * GONE when the animation ends.
     */
    private void hideFontSizeBar() {
        if (animating || !fontBarShown) {
            return;
        }

        animating = true;
        fontBarShown = false;

        int margin = ((RelativeLayout.LayoutParams) lnFontSize.getLayoutParams()).bottomMargin;
        lnFontSize.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                lnFontSize.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // After a cancel the bar stays VISIBLE although fontBarShown is already false.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).translationY(-lnFontSize.getHeight() - margin)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    private void showFontSizeBar() {
        // The bar becomes VISIBLE before it slides back to translation 0, so the slide itself can
        // be seen.
        if (lnFontSize == null || animating || fontBarShown) {
            return;
        }

        lnFontSize.setVisibility(View.VISIBLE);
        animating = true;
        fontBarShown = true;
        lnFontSize.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    /**
     * A new dialog and InteractionPresenter are built on each tap, all tasks sharing one new
     * CommentRepository; the child fragment manager ties the dialog to this fragment.
     */
    private void openComments() {
        CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(advertisement);
        CommentRepository repository = new CommentRepository();
        InteractionPresenter interactionPresenter = new InteractionPresenter(
                dialogFragment,
                new GetUserCommentsTask(repository),
                new PostCommentTask(repository),
                new GetUserRepliesTask(repository),
                new ReplyToCommentTask(repository),
                new LikeCommentTask(repository),
                new LikeReplyTask(repository),
                new ReportCommentTask(repository),
                new ReportReplyTask(repository),
                new GetNotificationDetailTask(new NotificationRepository()),
                new DeleteReplyTask(repository),
                new HideReplyTask(repository),
                new DeleteCommentTask(repository),
                new HideCommentTask(repository)
        );
        dialogFragment.setPresenter(interactionPresenter);
        dialogFragment.show(getChildFragmentManager(), "commentDialogFragment");
    }

    /**
     * Sends an Offer carrying the advertisement id; the detail is popped and the hobby list
     * refreshed before dispatch, so the callback runs after this fragment has left the back stack.
     */
    void claimOfferwallReward() {
        Dispatcher dispatcher = Dispatcher.getCachedInstance();
        RemoteOfferWallRepository offerWallRepository = new RemoteOfferWallRepository();
        Offer offer = new Offer();
        offer.setId(advertisement.getId());
        getFragmentManager().popBackStack();
        HobbyNewsFragment fragment = (HobbyNewsFragment) getFragmentManager().findFragmentByTag(HobbyNewsFragment.class.getSimpleName());
        if(fragment!=null)
            fragment.refreshAfterUnlock();

        dispatcher.execute(new OfferwallListener(offerWallRepository), new OfferwallListener.Request(offer),
                new BasePresenter.PresenterCallback<OfferwallListener.Response>() {
            @Override
            public void onSuccess(OfferwallListener.Response response) {
                // Only error code 0 shows a toast, formatted with the advertisement's leftQty
                // rather than any value from the response; onError ignores failures.
                if (response.getErrorCode() == 0) {
                    Toast.makeText(FacebookSdk.getApplicationContext(),
                            String.format(FacebookSdk.getApplicationContext().getString(R.string.toast_earn_point), advertisement.getLeftQty()),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });

    }

    @Override
    public void showActionError(Throwable e) {

    }

    @Override
    public void onError2(Throwable error) {
    }

    /**
     * Steps rise by 25 percent from 50; any value outside 0 to 4 falls back to 100.
     */
    private int toTextZoom(int progress) {
        switch (progress) {
            case 0:
                return 50;
            case 1:
                return 75;
            case 2:
                return 100;
            case 3:
                return 125;
            case 4:
                return 150;
            default:
                return 100;
        }
    }

    /**
     * The inverse of toTextZoom; any zoom not in its table maps to the middle step, 2.
     */
    private int toProgress(int zoom) {
        switch (zoom) {
            case 50:
                return 0;
            case 75:
                return 1;
            case 100:
                return 2;
            case 125:
                return 3;
            case 150:
                return 4;
            default:
                return 2;
        }
    }
}
