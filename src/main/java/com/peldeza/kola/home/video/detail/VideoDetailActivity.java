/*
 * Shows one video with its comments and related videos, and records the opening as a view through
 * the presenter. onCreate reads the Advertisement that createIntent put in the intent, plays its
 * URL in a WebView, adds the comment fragment and builds VideoDetailPresenterImpl from fresh
 * repositories and use cases. The presenter sends the related list back through
 * showAdvertisements. Taps on related rows come back through the VideoAdapter.ActionListener
 * methods, which call the presenter first and then update the row at once.
 */
package com.peldeza.kola.home.video.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.home.video.SocialComponentVideo;
import com.peldeza.kola.home.video.VideoAdapter;
import com.peldeza.kola.home.video.detail.advertisement.VideoRelatesPresenter;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FacebookUtils;
import com.peldeza.kola.util.YoutubeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One video: the player, its comments (VideoCommentFragment) and the related videos that
 * VideoDetailPresenterImpl loads; opening it reports the view (POST left).
 */
public class VideoDetailActivity extends BaseActivity implements VideoDetailContract.VideoDetailView, VideoAdapter.ActionListener {

    private VideoDetailContract.VideoDetailPresenter presenter;
    private RecyclerView relatedList;

    /**
     * The extra key must match the one onCreate reads back with getParcelableExtra; onCreate calls
     * getName on the result straight away, so build the intent here.
     */
    public static Intent createIntent(Context context, Advertisement advertisement) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("EXTRA_ADVERTISEMENT", advertisement);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        Advertisement advertisement = getIntent().getParcelableExtra("EXTRA_ADVERTISEMENT");

        ((TextView) findViewById(R.id.tv_title)).setText(advertisement.getName());
        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebView player = findViewById(R.id.web_view);
        player.getSettings().setJavaScriptEnabled(true);
        player.setWebChromeClient(new WebChromeClient());
        // An empty id means the URL was not read as a YouTube link, so the raw URL is loaded;
        // otherwise the YouTube embed page for that id is loaded.
        String videoId = YoutubeUtils.extractVideoId(advertisement.getUrl());
        player.loadUrl(videoId.isEmpty() ? advertisement.getUrl() : "https://www.youtube.com/embed/" + videoId);

        relatedList = findViewById(R.id.rec_related);
        relatedList.setLayoutManager(new LinearLayoutManager(this));

        // After recreation the FragmentManager restores the comment fragment itself; adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.comment_container, VideoCommentFragment.newInstance(advertisement))
                    .commit();
        }

        AdvertisementRepository repository = new AdvertisementRepository();
        BookmarkRepository bookmarkRepository = new BookmarkRepository();
        presenter = new VideoDetailPresenterImpl(this,
                new VideoRelatesPresenter(repository),
                new LikeUseCase(repository),
                new UnlikeUseCase(repository),
                new BookmarkSaveTask(bookmarkRepository, this),
                new DeleteBookmarkTask(bookmarkRepository, this),
                new ViewAdvertisementUseCase(repository));
        // The related videos arrive later through showAdvertisements.
        presenter.loadAdvertisements(advertisement.getId());
        // Watching the video counts as viewing it, which earns its points.
        presenter.hideAdvertisement(advertisement);
    }

    @Override
    public void showAdvertisements(int errorCode, List<Advertisement> userRelates) {
        // Only code 0 with a list replaces the adapter; on any failure the current rows stay. The
        // list is copied so the adapter does not share the caller's list.
        if (errorCode == 0 && userRelates != null) {
            relatedList.setAdapter(new VideoAdapter(this, new ArrayList<>(userRelates), this));
        }
    }

    @Override
    public void onAdvertisementUpdated(Advertisement advertisement) {
    }

    @Override
    public void setPresenter(VideoDetailContract.VideoDetailPresenter presenter) {
        // Replaces the presenter that onCreate built.
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable error) {
    }

    @Override
    public boolean isActive() {
        // Reports the screen as active until the activity starts finishing.
        return !isFinishing();
    }

    @Override
    public void onItemClick(Advertisement advertisement, int position) {
        // Opens a new detail screen for the related video on top of this one.
        startActivity(createIntent(this, advertisement));
    }

    /**
     * The like is sent first and the count and flag change locally, as in the topic list.
     */
    @Override
    public void onItemAction(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        presenter.toggleLike(advertisement);
        // The count is changed from the old flag before the flag flips, so the order of these two
        // lines matters. With 10 likes and hasLiked true, the count becomes 9 and the flag false.
        // The cast below expects VideoAdapter to bind its rows with SocialComponentVideo holders.
        advertisement.addNumberOfLikes(advertisement.isHasLiked() ? -1 : 1);
        advertisement.setHasLiked(!advertisement.isHasLiked());
        ((SocialComponentVideo) holder).updateLikeState(advertisement);
    }

    @Override
    public void onItemLike(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        // Despite the method's name this toggles the bookmark. The saved flag flips locally after
        // the presenter call, the same way as the like.
        presenter.toggleBookmark(advertisement);
        advertisement.setSaved(!advertisement.isSaved());
        ((SocialComponentVideo) holder).updateBookmarkState(advertisement);
    }

    @Override
    public void onLinkAction(String title, String imageUrl, String url) {
        // shareLink takes the URL before the image URL, which is the reverse of this method's
        // parameters.
        FacebookUtils.shareLink(this, title, url, imageUrl);
    }

    @Override
    public void onItemShare(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        // Sharing does the same as tapping the row: it opens that video's detail screen.
        onItemClick(advertisement, position);
    }
}
