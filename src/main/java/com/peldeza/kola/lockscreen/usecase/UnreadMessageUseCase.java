/*
 * Fetches the unread message state from the notification data source and passes it to the view. A
 * DataLayerException becomes an onSuccess response with its error code and a null payload, and any
 * other exception goes to onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.NotificationDataSource;
import com.peldeza.kola.datalayer.notification.model.UnreadMessengerResponse;

public class UnreadMessageUseCase extends BasePresenter<UnreadMessageUseCase.Request, UnreadMessageUseCase.Response> {
    private final NotificationDataSource dataSource;

    public UnreadMessageUseCase(NotificationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            UnreadMessengerResponse unreadMessenger = dataSource.getUnread();
            getView().onSuccess(new Response(0, unreadMessenger));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Empty, because the fetch takes no parameters, and doExecute ignores its argument.
     */
    public static final class Request implements PresenterRequest {

    }

    /**
     * Only the payload has a getter, and a null getUnreadMessenger marks the data-layer failure
     * path.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;
        private final UnreadMessengerResponse unreadMessenger;

        public Response(int errorCode, UnreadMessengerResponse unreadMessenger) {
            this.errorCode = errorCode;
            this.unreadMessenger = unreadMessenger;
        }

        public UnreadMessengerResponse getUnreadMessenger() {
            return unreadMessenger;
        }
    }
}
