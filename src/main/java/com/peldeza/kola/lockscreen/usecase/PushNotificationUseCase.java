/*
 * Fetches one page of push notifications from the notification data source, using the start id,
 * page and page size from the request, and returns them to the view. A DataLayerException is
 * reported through onSuccess with its error code and a null list, and other exceptions through
 * onError, so a zero errorCode is the success case.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.NotificationDataSource;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;

import java.util.List;

public class PushNotificationUseCase extends BasePresenter<PushNotificationUseCase.Request, PushNotificationUseCase.Response> {
    private final NotificationDataSource dataSource;

    public PushNotificationUseCase(NotificationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // All three paging values go through as given, and nothing here checks that page or
            // pageSize are positive.
            List<ItemNotification> notifications = dataSource.getPushNotification(requestValues.getStartId(), requestValues.getPage(), requestValues.getPageSize());
            getView().onSuccess(new Response(0, notifications));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Paging parameters whose three fields are final and set only in the constructor.
     */
    public static final class Request implements PresenterRequest {
        private final long startId;
        private final int page;
        private final int pageSize;

        public Request(long startId, int page, int pageSize) {
            this.startId = startId;
            this.page = page;
            this.pageSize = pageSize;

        }

        public long getStartId() {
            return startId;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }


    }

    /**
     * Read getErrorCode first, because when it is non-zero, getNotifications returns null.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;
        private final List<ItemNotification> notifications;

        public Response(int errorCode, List<ItemNotification> notifications) {
            this.errorCode = errorCode;
            this.notifications = notifications;
        }

        public List<ItemNotification> getNotifications() {
            return notifications;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
