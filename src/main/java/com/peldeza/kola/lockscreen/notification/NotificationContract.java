/*
 * Defines the paired view and presenter for the notification list: the presenter loads pages,
 * marks notifications read and deletes them, and the view answers with either a list or a retry
 * prompt.
 */
package com.peldeza.kola.lockscreen.notification;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;

import java.util.List;

public interface NotificationContract {

	interface View2 extends PresenterView<Presenter> {

		void showNotifications(List<ItemNotification> notifications, boolean loadMore);

		void showRetry(boolean isLoadMore);
	}

	interface Presenter extends Cancellable {

		/**
		 * startNotificationId is the id after which a page begins; callers pass 0 for the first
		 * page.
		 */
		void loadNotifications(final boolean loadMore, long startNotificationId ,final int status);

		void markAsRead(List<Long> ids, boolean all);

		void deleteNotifications(List<Long> ids, boolean all);
	}
}
