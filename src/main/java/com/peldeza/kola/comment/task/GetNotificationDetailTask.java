/*
 * Fetches detail for one notification through NotificationDataSource and reports it to the view.
 * The result pairs an error code with the detail: 0 and the fetched detail on success, or the
 * DataLayerException's code and a null detail on a data-layer failure. Other exceptions go to
 * onError, and doExecute only casts the request and delegates to run.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.NotificationDataSource;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetailResponse;

public class GetNotificationDetailTask extends BasePresenter {

    private NotificationDataSource dataSource;

    public GetNotificationDetailTask(NotificationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, outside run's try block.
        run((GetNotificationDetailParams) request);
    }

    protected void run(GetNotificationDetailParams params) {
        try {

            ItemNotificationDetailResponse detail = dataSource.getNotificationDetail(params.getNotification());
            getView().onSuccess(new GetNotificationDetailResult(0, detail));

        } catch (DataLayerException e) {
            // Detail is null here, so callers need to check getErrorCode before using getDetail.
            getView().onSuccess(new GetNotificationDetailResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Wraps the ItemNotification that is passed unchanged to the data source.
     */
    public static final class GetNotificationDetailParams implements PresenterRequest {

        private ItemNotification notification;

        public GetNotificationDetailParams(ItemNotification notification) {
            this.notification = notification;
        }

        public ItemNotification getNotification() {
            return notification;
        }

    }

    public static final class GetNotificationDetailResult implements PresenterResponse {

        private ItemNotificationDetailResponse detail;
        private int errorCode;

        /**
         * The error code comes first and the detail second, the reverse of GetUserCommentsResult.
         */
        public GetNotificationDetailResult(int errorCode, ItemNotificationDetailResponse detail) {
            this.errorCode = errorCode;
            this.detail = detail;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public ItemNotificationDetailResponse getDetail() {
            return detail;
        }
    }
}
