/*
 * Marks inbox notifications as read through NotificationDataSource, in the same way as the delete
 * use case. doExecute casts to ReadNotiRequest, and readNotis sends its ids and all flag and hands
 * a ReadNotiResult to the view.
 */
package com.peldeza.kola.notification.inbox;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.NotificationDataSource;
import com.peldeza.kola.datalayer.notification.model.ReadInboxResponse;
import com.peldeza.kola.datalayer.notification.model.ReadNotiReq;

import java.util.List;

public class MarkReadUseCase extends BasePresenter {

    private final NotificationDataSource dataSource;

    public MarkReadUseCase(NotificationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, before the try block, and so
        // bypasses onError.
        readNotis((ReadNotiRequest) request);
    }
    
    protected void readNotis(ReadNotiRequest request){
        try {
            ReadInboxResponse response = dataSource.readNoti(new ReadNotiReq(request.getIds(), request.all));
            // A result with code 0 carries the data source response. A DataLayerException yields
            // its error code with a null response, still through onSuccess, while any other
            // exception goes to onError.
            getView().onSuccess(new ReadNotiResult(0, response));
        } catch (DataLayerException e) {
            getView().onSuccess(new ReadNotiResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class ReadNotiRequest implements PresenterRequest {
        private final List<Long> ids;
        private final boolean all;
        public ReadNotiRequest(List<Long> ids, boolean all) {
            this.ids = ids;
            this.all = all;
        }
        public List<Long> getIds() { return ids; }
    }
    
    public static final class ReadNotiResult implements PresenterResponse {
        private final int errorCode;
        private final ReadInboxResponse response;
        public ReadNotiResult(int errorCode, ReadInboxResponse response) {
            this.errorCode = errorCode;
            this.response = response;
        }
    }

}
