/*
 * Runs the three notification use cases through a shared Dispatcher and passes load results to the
 * view. The constructor registers itself with the view through setPresenter, so creating it is
 * enough to connect the two. Loads always request pages of 25 starting after a given id; an error
 * code of 0 shows the list, while any other code or a thrown error shows the retry prompt.
 * Mark-read and delete requests report nothing back to the view.
 */
package com.peldeza.kola.lockscreen.notification;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.notification.inbox.DeleteNotificationsUseCase;
import com.peldeza.kola.notification.inbox.MarkReadUseCase;
import com.peldeza.kola.lockscreen.usecase.PushNotificationUseCase;

import java.util.List;

public class NotificationPresenter implements NotificationContract.Presenter {

	private final NotificationContract.View2 view;
	private final PushNotificationUseCase loadUseCase;
	private final MarkReadUseCase markReadUseCase;
	private final DeleteNotificationsUseCase deleteUseCase;

	private final Dispatcher executor;

	public NotificationPresenter(Dispatcher executor, NotificationContract.View2 view,
	                             PushNotificationUseCase loadUseCase,
	                             MarkReadUseCase markReadUseCase,
	                             DeleteNotificationsUseCase deleteUseCase) {
		this.executor = executor;
		this.view = view;
		this.markReadUseCase = markReadUseCase;
		this.deleteUseCase = deleteUseCase;
		// setPresenter runs before loadUseCase is assigned, so the view must not start a load from
		// inside setPresenter.
		this.view.setPresenter(this);
		this.loadUseCase = loadUseCase;
	}

	@Override
	public void loadNotifications(final boolean isLoadMore, long startNotificationId, int status) {
		executor.execute(
				loadUseCase,
				new PushNotificationUseCase.Request(startNotificationId, 25, status)
				, new BasePresenter.PresenterCallback<PushNotificationUseCase.Response>() {

					@Override
					public void onSuccess(PushNotificationUseCase.Response data) {
						// Results that arrive after the view is detached are dropped, so the view
						// is never touched while inactive.
						if (!view.isActive()) {
							return;
						}
						if(data.getErrorCode() == 0) {
							view.showNotifications(data.getNotifications(), isLoadMore);
						} else {
							view.showRetry(isLoadMore);
						}
					}

					@Override
					public void onError(Throwable error) {
						if (!view.isActive()) {
							return;
						}
						view.showRetry(isLoadMore);
					}
				}
		);
	}

	@Override
	public void markAsRead(List<Long> ids, boolean all) {
		executor.execute(markReadUseCase, new MarkReadUseCase.ReadNotiRequest(ids, all),
				new BasePresenter.PresenterCallback<MarkReadUseCase.ReadNotiResult>() {
					// Both outcomes are discarded; the fragment has already updated its rows
					// locally.
					@Override
					public void onSuccess(MarkReadUseCase.ReadNotiResult data) {
					}

					@Override
					public void onError(Throwable error) {
						// ignore
					}
				}
		);
	}

	@Override
	public void deleteNotifications(List<Long> ids, boolean all) {
		executor.execute(
				deleteUseCase, new DeleteNotificationsUseCase.DeleteNotiRequest(ids, all),
				new BasePresenter.PresenterCallback<DeleteNotificationsUseCase.DeleteNotiResult>() {
					@Override
					public void onSuccess(DeleteNotificationsUseCase.DeleteNotiResult data) {
					}

					@Override
					public void onError(Throwable error) {
						// ignore
					}
				}
		);
	}

	@Override
	public void cancel() {
	}
}
