/*
 * Shows one topic's videos in a paged list with pull-to-refresh, a floating refresh button and
 * bookmark sync. Setup builds the presenter once, asks for the first page, and then scroll, swipe
 * and button listeners ask for fresh or further pages; every result comes back through showAds,
 * which swaps in a new adapter on a fresh load or appends to the current one. The fragment keeps
 * its own hasMore flag from the page sizes it receives. Like and save flip the ad's state locally
 * right after the presenter call, and bookmark changes broadcast locally are applied to the
 * adapter.
 */
package com.peldeza.kola.home.video;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.home.offerwall.ShowVideoActivity;
import com.peldeza.kola.home.video.detail.VideoDetailActivity;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FacebookUtils;

import java.util.List;

public class VideoTopicFragment extends Fragment implements VideoAdapter.ActionListener, TopicVideoContract.View2 {
    @BindView(R.id.recyclerVideo)
    RecyclerView recyclerVideo;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.fab_refresh)
    View fabRefresh;

    @BindView(R.id.progress_loading)
    View progressLoading;

    private LinearLayoutManager layoutManager;

    /**
     * Gate for the scroll listener's load-more; reset to true on a fresh result and cleared when a
     * page comes back short or empty.
     */
    private boolean hasMore = true;

    private VideoAdapter adapter;

    /**
     * Topic id read from the "hobby_id" argument and sent with every ad request.
     */
    private int hobbyId;

    /**
     * Last clicked row, stored by onItemClick.
     */
    int position;

    /**
     * Created once in setupContent and kept across view re-creation, since setupContent only
     * builds it when null.
     */
    private TopicVideoContract.Presenter presenter;

    public VideoTopicFragment() {
    }

    /**
     * The topic id travels in the arguments bundle so it survives the fragment being re-created by
     * the system; setupContent reads it back.
     */
    public static VideoTopicFragment newInstance(int hobbyId) {
        VideoTopicFragment fragment = new VideoTopicFragment();

        Bundle args = new Bundle();
        args.putInt("hobby_id", hobbyId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("modify_bookmarks");
        // Registered in onCreate and unregistered in onDestroy, so it stays active across view
        // re-creation.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(bookmarkReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Any failure while unregistering is ignored so super.onDestroy still runs.
        try {
            if (bookmarkReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(bookmarkReceiver);
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields must be bound before setupContent, which uses them at once.
        ButterKnife.bind(this, view);
        setupContent();
    }

    public void setupContent() {
        if (presenter==null) {
            AdvertisementRepository repository = new AdvertisementRepository();
            // The fragment passes itself as the view, so results arrive through showAds.
            presenter = new VideoPresenterImpl(
                    getContext(), new VideoListUseCase(repository), this
            );
        }
        progressLoading.setVisibility(View.VISIBLE);
        hobbyId = getArguments().getInt("hobby_id");
        // First page for this topic: category 0, empty keyword, not appending.
        presenter.loadAds(0, hobbyId, "", false);
        recyclerVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                              @Override
                                              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                  super.onScrolled(recyclerView, dx, dy);
                                                  // canScrollVertically(1) is false once the list
                                                  // cannot move further down, so reaching the bottom
                                                  // requests the next page and shows a loading row
                                                  // until showAds removes it.
                                                  if (hasMore && !recyclerView.canScrollVertically(1)) {
                                                      presenter.loadAds(0, hobbyId, "", true);
                                                      adapter.addLoadingItem();
                                                  }

                                                  // Negative dy means the content moved toward the
                                                  // top; any other value, zero included, counts as
                                                  // scrolling down and hides the button.
                                                  if (dy < 0) {
                                                      // scroll up
                                                      if (!fabVisible && !fabAnimating) {
                                                          showFab();
                                                      }
                                                  } else {
                                                      // scroll down
                                                      if (fabVisible && !fabAnimating) {
                                                          hideFab();
                                                      }
                                                  }
                                              }
                                          }
        );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              // A pull-to-refresh reloads from the first page; showAds stops the spinner.
              presenter.loadAds(0, hobbyId, "", false);
            }
        });
        fabRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAds(0, hobbyId, "", false);
                // Shows the refresh spinner, which showAds turns off when the result arrives, and
                // jumps back to the top of the list.
                swipeRefresh.setRefreshing(true);
                recyclerVideo.scrollToPosition(0);
                hideFab();
            }
        });
    }

    /**
     * Tracks whether the button is shown; starts true, so the first downward scroll hides it.
     */
    private boolean fabVisible = true;

    private boolean fabAnimating;

    private void showFab() {
        fabRefresh.setVisibility(View.VISIBLE);
        fabAnimating = true;
        fabVisible = true;
        // Slides the button back to its resting position; the listener clears fabAnimating on end
        // or cancel so later scrolls can toggle it again.
        fabRefresh.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fabAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                fabAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    private void hideFab() {
        fabAnimating = true;
        fabVisible = false;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fabRefresh.getLayoutParams();
        // The button slides upward by its height plus this bottom margin; the margin comes from
        // FrameLayout params, so the button must sit in a FrameLayout or the cast fails.
        int fabBottomMargin = lp.bottomMargin;

        fabRefresh.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fabAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                fabAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).translationY(-fabRefresh.getHeight() - fabBottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
        fabRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onItemAction(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        like(presenter, adapter, advertisement, position, holder);
    }

    /**
     * Likes or unlikes a row's video, for this page and for the video tab's search results.
     */
    static void like(TopicVideoContract.Presenter presenter, VideoAdapter adapter,
                     Advertisement advertisement, int position, BaseAdViewHolder holder) {
        // The local count and flag change right after the presenter call without waiting for its
        // result; the count moves first, so a liked ad with 5 likes becomes unliked with 4.
        presenter.likeAd(advertisement, position);

        if (advertisement.isHasLiked()) {
            advertisement.addNumberOfLikes(-1);
        } else {
            advertisement.addNumberOfLikes(1);
        }
        advertisement.setHasLiked(!advertisement.isHasLiked());
        // A holder that renders social controls itself is updated directly; otherwise the whole
        // row is rebound through the adapter.
        if (holder instanceof SocialComponentVideo) {
            ((SocialComponentVideo) holder).updateLikeState(advertisement);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemLike(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        save(presenter, adapter, advertisement, position, holder);
    }

    /**
     * Bookmarks a row's video or takes its bookmark away, for this page and for the search results.
     */
    static void save(TopicVideoContract.Presenter presenter, VideoAdapter adapter,
                     Advertisement advertisement, int position, BaseAdViewHolder holder) {
        if (advertisement == null) {
            return;
        }
        presenter.saveAd(advertisement, position);
        // The saved flag flips right after the request is handed to the presenter, without waiting
        // for its result.
        advertisement.setSaved(!advertisement.isSaved());
        if (holder instanceof SocialComponentVideo) {
            ((SocialComponentVideo) holder).updateBookmarkState(advertisement);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemShare(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        // Share is handled exactly like a tap on the row.
        this.onItemClick(advertisement, position);
    }

    @Override
    public void onItemClick(final Advertisement advertisement, int position) {
        this.position = position;
        // CPV ads ask for confirmation first; on confirm the ad is marked opened and its fields
        // are copied into an Offer for ShowVideoActivity. Every other action type opens the detail
        // screen directly.
        if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPV) {
            Dialogs.showConfirmDialog(getFragmentManager(),
                    "Xem video", "Xem hết video để nhận thưởng!",
                    "Hủy", "Xem", new Dialogs.DialogCallback() {
                @Override
                public void onPositiveClick(Object data) {
                    presenter.markAdOpened(advertisement);

                    Offer offer = new Offer(
                            advertisement.getId(),
                            advertisement.getImg(),
                            advertisement.getName(),
                            advertisement.getActionType(),
                            advertisement.getLeftQty(),
                            advertisement.getUrl(),
                            advertisement.getPackageName()
                    );
                    // Sets the action type again and adds the description, which the Offer
                    // constructor does not take.
                    offer.setActionType(advertisement.getActionType());
                    offer.setDescription(advertisement.getDescription());
                    Intent myIntent = ShowVideoActivity.newIntent(getContext(), offer, true, false);
                    startActivity(myIntent);
                }

                @Override
                public void onNegativeClick(Object data) {

                }
            });
        } else {

            startActivity(VideoDetailActivity.createIntent(getContext(), advertisement));
        }
    }

    @Override
    public void onLinkAction(String title, String imageUrl, String url) {
        FacebookUtils.shareLink(getContext(), title, url, imageUrl);
    }

    @Override
    public void showAds(int code, List<Advertisement> response, boolean append) {
        // Results can arrive after the fragment is detached; without a context there is nothing to
        // update.
        if (getContext() == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
        progressLoading.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.removeLoadingItem();
        }

        // Code 0 is the only success; 1935 shows the session-expired dialog, 1800 a progress
        // dialog, and any other code a generic error toast, without touching the list or hasMore.
        if (code == 0) {
            if (!append) {
                // A fresh load re-enables paging before this page's size decides it again.
                hasMore = true;
            }
            if (response == null || response.isEmpty()) {
                hasMore = false;
            } else {
                // For example a fresh page of DEFAULT_PAGE_SIZE items leaves hasMore true, while
                // one item fewer stops further scroll loads.
                if (response.size() < VideoPresenterImpl.DEFAULT_PAGE_SIZE) {
                    hasMore = false;
                }
                if (!append) {
                    // A fresh load replaces the adapter and layout manager instead of clearing the
                    // old list.
                    adapter = new VideoAdapter(getContext(), response, this);
                    layoutManager = new LinearLayoutManager(getContext());
                    recyclerVideo.setLayoutManager(layoutManager);
                    recyclerVideo.setAdapter(adapter);
                } else {
                    // Appending relies on an adapter built by an earlier fresh page.
                    adapter.appendItems(response);
                }
            }
        } else if (code == 1935) {
            Dialogs.showSessionExpiredDialog(getActivity());
        } else if (code == 1800) {
            Dialogs.showProgressDialog(getActivity());
        } else {
            Toast.makeText(getContext(), R.string.error_unknown, Toast.LENGTH_LONG).show();
        }
    }

    BroadcastReceiver bookmarkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without an ad id yields -1, which is passed on to the adapter as is.
            long adId = intent.getLongExtra("EXTRA_AD_ID", -1);
            boolean isSaved = intent.getBooleanExtra("EXTRA_BOOKMARK", false);
            if (adapter != null) {
                adapter.updateSaved(adId, isSaved);
            }
        }
    };

    @Override
    public boolean isActive() {
        // Active means attached to an activity, not necessarily visible.
        return isAdded();
    }

    /**
     * The presenter passed here is ignored; setupContent builds its own.
     */
    @Override
    public void setPresenter(TopicVideoContract.Presenter presenter) {

    }

    @Override
    public void onError2(Throwable error) {

    }


}
