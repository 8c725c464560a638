/*
 * Deletes inbox notifications through NotificationDataSource and reports the outcome to the
 * presenter's view. doExecute expects a DeleteNotiRequest carrying notification ids and an all
 * flag, and deleteNotis wraps the call's result in a DeleteNotiResult.
 */
package com.peldeza.kola.notification.inbox;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.NotificationDataSource;
import com.peldeza.kola.datalayer.notification.model.DeleteInboxResponse;
import com.peldeza.kola.datalayer.notification.model.DeleteNotiReq;

import java.util.List;

public class DeleteNotificationsUseCase extends BasePresenter {

    private final NotificationDataSource dataSource;

    public DeleteNotificationsUseCase(NotificationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // Any other request type fails here with ClassCastException. This happens outside the try
        // block in deleteNotis, so it does not reach onError.
        deleteNotis((DeleteNotiRequest) request);
    }
    
    protected void deleteNotis(DeleteNotiRequest request){
        try {
            DeleteInboxResponse response = dataSource.deleteNoti(new DeleteNotiReq(request.getIds(), request.all));
            // Error code 0 marks success. A DataLayerException is still delivered through
            // onSuccess, with its error code and a null response. Only other exceptions go to
            // onError.
            getView().onSuccess(new DeleteNotiResult(0, response));
        } catch (DataLayerException e) {
            getView().onSuccess(new DeleteNotiResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class DeleteNotiRequest implements PresenterRequest {
        private final List<Long> ids;
        private final boolean all;
        public DeleteNotiRequest(List<Long> ids, boolean all) {
            this.ids = ids;
            this.all = all;
        }
        public List<Long> getIds() { return ids; }
    }
    
    public static final class DeleteNotiResult implements PresenterResponse {
        private final int errorCode;
        private final DeleteInboxResponse response;
        public DeleteNotiResult(int errorCode, DeleteInboxResponse response) {
            this.errorCode = errorCode;
            this.response = response;
        }
    }

}
