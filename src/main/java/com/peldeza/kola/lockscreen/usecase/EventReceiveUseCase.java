/*
 * Looks up an event's receive result by the event id in the request and passes it to the view. A
 * DataLayerException becomes an onSuccess response with the exception's error code and a null
 * result, while other exceptions go to onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.EventReceiveResponse;

public class EventReceiveUseCase extends BasePresenter<EventReceiveUseCase.Request, EventReceiveUseCase.Response> {
    private AdvertisementDataSource dataSource;

    public EventReceiveUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // The long eventId is passed as given, since Request does no range check, so 0 or
            // negative ids reach the data source unchanged.
            EventReceiveResponse eventReceiveResponse = dataSource.getEventReceiveResponse(requestValues.getEventId());
            getView().onSuccess(new Response(0, eventReceiveResponse));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private long eventId;

        public Request(long eventId) {
            this.eventId = eventId;
        }

        public long getEventId() {
            return eventId;
        }
    }

    /**
     * Only the result has a getter. On the data-layer failure path that result is null, which is
     * how a caller sees that case.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;
        private final EventReceiveResponse eventReceiveResponse;

        public Response(int errorCode, EventReceiveResponse eventReceiveResponse) {
            this.errorCode = errorCode;
            this.eventReceiveResponse = eventReceiveResponse;
        }

        public EventReceiveResponse getEventReceiveResponse() {
            return eventReceiveResponse;
        }
    }
}
