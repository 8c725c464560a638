/*
 * Shows the user's notifications in a scrolling list built from the notifications field, which is
 * handed to the adapter when the adapter is created. setupViews creates the presenter if none was
 * set, requests the first page, then wires row clicks, swipe-to-delete, scroll paging and a
 * receiver that reloads the list on the PUSH_NOTIFY broadcast. The presenter replies through
 * showNotifications or showRetry, which replace or extend the list and switch the empty, retry and
 * progress views. noMoreData gates paging: it opens only when a page of 25 arrives and closes
 * again as soon as a next-page request is sent.
 */
package com.peldeza.kola.lockscreen.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.notification.inbox.DeleteNotificationsUseCase;
import com.peldeza.kola.notification.inbox.MarkReadUseCase;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.diamond.notifi.PendingSwipeCallback;
import com.peldeza.kola.lockscreen.usecase.PushNotificationUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationFragment extends Fragment implements PendingSwipeCallback.SwipeListener, NotificationContract.View2 {

	@BindView(R.id.recyclerNotify)
	RecyclerView recyclerView;

	@BindView(R.id.tvNoNotify)
	TextView tvNoNotify;

	@BindView(R.id.progressBar)
	ProgressBar progressBar;

	@BindView(R.id.retry_layout)
	View retryLayout;

	Activity activity;

	NotificationAdapter adapter;

	/**
	 * Passed to the adapter when it is created; showNotifications clears and appends to this same
	 * list, then notifies the adapter.
	 */
	List<ItemNotification> notifications = new ArrayList<>();

	/**
	 * Starts true so that no next-page request fires before the first response arrives;
	 * showNotifications sets it to false only when a page holds at least 25 items.
	 */
	private boolean noMoreData = true;

	/**
	 * Number of rows past the first visible one that the scroll check allows before it asks for
	 * the next page.
	 */
	private int loadMoreThreshold = 5;

	private int firstVisiblePosition;

	private int lastVisiblePosition;

	NotificationContract.Presenter presenter;

	BroadcastReceiver pushReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.include_notification, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		setupViews();
	}

	private void setupViews() {
		// The presenter's constructor calls setPresenter on this view, and that call is what fills
		// the presenter field; the new object needs no other reference.
		if(presenter == null) {
			NotificationRepository repository = new NotificationRepository();
			new NotificationPresenter(
					Dispatcher.getCachedInstance(),
					this
					, new PushNotificationUseCase(repository)
					, new MarkReadUseCase(repository)
					, new DeleteNotificationsUseCase(repository)
			);
		}
		// A fresh load starts at id 0 and asks for every status.
		this.presenter.loadNotifications(false, 0, ItemNotification.NotifyStatus.ALL.getValues());
		adapter = new NotificationAdapter(activity, notifications, new NotificationAdapter.OnNotificationClickListener() {
			@Override
			public void onNotificationClick(ItemNotification notification) {
				// Only unread rows send a mark-read request, as a single-id list with all set to
				// false.
				if (notification.getStatus() == ItemNotification.NotifyStatus.UNREAD.getValues()) {
					notification.setStatus(ItemNotification.NotifyStatus.READ.getValues());
					List<Long> ids = new ArrayList<>();
					ids.add(new Long(notification.getId()));
					presenter.markAsRead(ids, false);
					notification.setStatus(ItemNotification.NotifyStatus.UNREAD.getValues());
				}
				// These target types open the detail screen built from the notification; any other
				// type only shows the notification's message in a dialog.
				final int targetType = notification.getTargetType();
				if (targetType == ItemNotification.NotifyTargetType.DEFAULT.getValues()
						|| targetType == ItemNotification.NotifyTargetType.COMMENT.getValues()
						|| targetType == ItemNotification.NotifyTargetType.LIKE.getValues()
						|| targetType == ItemNotification.NotifyTargetType.REPLY.getValues()
						|| targetType == ItemNotification.NotifyTargetType.LIKE_COMMENT.getValues()
						|| targetType == ItemNotification.NotifyTargetType.TOP_COUNT_LIKE_COMMENT.getValues()
						|| targetType == ItemNotification.NotifyTargetType.HOT_NEWS.getValues()
						)
				{
					startActivity(AdvertisementDetailActivity.createIntentForNotification(getContext(), notification));
				} else {
					Dialogs.showMessageDialog(getContext(), notification.getMessage());
				}

			}
		});
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		//swipe left to delete
		final PendingSwipeCallback swipeCallback = new PendingSwipeCallback(0, ItemTouchHelper.LEFT, this);
		final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);

		//items divider
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).build());

		//load more
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// If paging is open and the last visible row is at most loadMoreThreshold rows
				// past the first, the next page is requested, starting from the id of the last
				// loaded item.
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
				if (!noMoreData && (lastVisiblePosition <= firstVisiblePosition + loadMoreThreshold)) {
					presenter.loadNotifications(true, notifications.get(notifications.size() - 1).getId(), ItemNotification.NotifyStatus.ALL.getValues());
					// Closing the gate right after the request keeps later scroll events from
					// sending the same request again; it reopens only when showNotifications gets
					// a full page.
					noMoreData = true;
				}
			}
		});

		//update on push received
		IntentFilter filter = new IntentFilter();
		filter.addAction("PUSH_NOTIFY");
		// setupViews runs each time a view is created, so any earlier receiver is removed first to
		// avoid double reloads; unregisterReceiver throws IllegalArgumentException for a receiver
		// that is not registered, hence the empty catch.
		if (pushReceiver != null) {
			try {
				activity.unregisterReceiver(pushReceiver);
			} catch (Exception ignored) {
			}
		}
		pushReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (presenter != null) {
					presenter.loadNotifications(false, 0, ItemNotification.NotifyStatus.ALL.getValues());
				}
			}
		};
		// The receiver is registered on the activity, not the view, and stays active until
		// onDestroy removes it.
		activity.registerReceiver(pushReceiver, filter);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	@Override
	public void showNotifications(List<ItemNotification> notifications, boolean loadMore) {
		// 25 is the page size the presenter requests, so a full page may be followed by more; a
		// shorter page or null leaves paging closed.
		if (notifications != null && notifications.size() >= 25) {
			noMoreData = false;
		}
		// Fresh loads, including the first load, retries and push reloads, replace the list
		// instead of appending to it.
		if (!loadMore) {
			this.notifications.clear();
			adapter.notifyDataSetChanged();
		}
		if (notifications != null && !notifications.isEmpty()) {
			int initSize = this.notifications.size();
			this.notifications.addAll(notifications);
			if (loadMore) {
				// Only the new rows are announced: with 25 rows loaded and 10 arriving, the range
				// starts at 25 and covers 10 items, positions 25 to 34.
				adapter.notifyItemRangeInserted(initSize, notifications.size());
			} else {
				adapter.notifyDataSetChanged();
			}
		}

		retryLayout.setVisibility(View.GONE);
		// The empty-state text shows whenever the list ends up empty, such as after a fresh load
		// that returned null or no items.
		if (this.notifications.size() == 0) {
			tvNoNotify.setVisibility(View.VISIBLE);
		} else {
			tvNoNotify.setVisibility(View.GONE);
		}

		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showRetry(boolean isLoadMore) {
		progressBar.setVisibility(View.GONE);
		// Only a failed fresh load shows the retry layout; a failed page load just hides the
		// progress bar, and since the scroll listener has already closed noMoreData, no more pages
		// are requested until a fresh load returns a full page.
		if (!isLoadMore) {
			retryLayout.setVisibility(View.VISIBLE);
			retryLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The reload starts 1000 ms after the tap, with the retry layout hidden and
					// the progress bar shown at that moment.
					v.postDelayed(new Runnable() {
						@Override
						public void run() {
							retryLayout.setVisibility(View.GONE);
							presenter.loadNotifications(false, 0, ItemNotification.NotifyStatus.ALL.getValues());
							progressBar.setVisibility(View.VISIBLE);
						}
					}, 1000l);
				}
			});
		}
	}

	public void clearNotifications() {
		// An empty id list together with all set to true asks for every notification to be marked
		// read; the adapter updates its rows locally without waiting for the result.
		this.presenter.markAsRead(Collections.<Long>emptyList(), true);
		adapter.markAllRead();
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
		// The swiped position is captured for both buttons; since the dialog cannot be cancelled,
		// it closes only by removing the row or redrawing it.
		Dialogs.showConfirmDialog(getFragmentManager(), "Xóa thông báo?", "Xóa vĩnh viễn thông báo này? Bạn sẽ không thể xem lại sau khi đã xóa!", "Hủy", "Xóa", new Dialogs.DialogCallback() {
			@Override
			public void onPositiveClick(Object data) {
				List<Long> ids = new ArrayList<Long>();
				ids.add(new Long(adapter.getItem(position).getId()));
				presenter.deleteNotifications(ids, false);
				// The row is removed locally right away, because the presenter reports no delete
				// result back.
				adapter.removeItem(position);
			}

			@Override
			public void onNegativeClick(Object data) {
				// Redrawing the list brings the swiped row back into place when the user declines.
				adapter.notifyDataSetChanged();
			}
		}).setCancelable(false);
	}

	@Override
	public void setPresenter(NotificationContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError2(Throwable error) {
		progressBar.setVisibility(View.GONE);
	}


	@Override
	public boolean isActive() {
		// The presenter drops its callbacks once this returns false, that is, after the fragment
		// is no longer added to an activity.
		return isAdded();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in setupViews; any exception, such as the one for a
		// receiver that is already unregistered, is ignored.
		try {
			if(pushReceiver != null) {
				activity.unregisterReceiver(pushReceiver);
			}
		} catch (Exception ignored) {
		}
	}
}
