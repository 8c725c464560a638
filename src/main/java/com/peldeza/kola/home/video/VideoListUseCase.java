/*
 * Runs a single paged video query against the advertisement data source and turns every outcome
 * into a response for the presenter's callback. The request carries category, sort type, offset,
 * limit and keyword, which are passed straight through to the data source; a result code of 0
 * marks a successful fetch.
 */
package com.peldeza.kola.home.video;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.video.model.GetListVideoResponse;

/**
 * Loads one page of videos from the data source and reports the outcome to the view through
 * onSuccess or onError.
 */
public class VideoListUseCase extends BasePresenter {
    private final AdvertisementDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        // The cast assumes callers only ever pass a VideoListRequest; any other request type
        // throws here, before the try block in execute can catch it.
        execute((VideoListRequest) request);
    }

    public VideoListUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void execute(VideoListRequest request) {
        try {
            GetListVideoResponse response = this.dataSource
                    .getListVideo(request.getCategoryId(), request.getSortType(),
                            request.getOffset(), request.getLimit(),request.getKeyword());
            // Code 0 with the fetched response is the success case; the response itself may still
            // hold no video list, which the presenter checks.
            getView().onSuccess(new VideoListResponse(0, response));
        } catch (DataLayerException error) {
            // Data-layer failures still arrive through onSuccess, with their error code and a
            // null response. Only other exceptions reach onError.
            getView().onSuccess(new VideoListResponse(error.getErrorCode(), null));
        } catch (Exception e) {
            // Anything other than a data-layer exception, such as a runtime failure in the data
            // source, is handed to onError with the original throwable.
            getView().onError(e);
        }
    }

    public static final class VideoListRequest implements PresenterRequest {

        private final long categoryId;
        private final int sortType;
        /**
         * Offset is a count of items to skip, not a page number; the presenter computes it as page
         * index times page size.
         */
        private final int offset;
        private final int limit;
        private final String keyword;

        public VideoListRequest(long categoryId, int sortType, int offset, int limit, String keyword) {
            this.categoryId = categoryId;
            this.sortType = sortType;
            this.offset = offset;
            this.limit = limit;
            this.keyword = keyword;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public int getSortType() {
            return sortType;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    public static final class VideoListResponse implements PresenterResponse {

        private final int code;
        private final GetListVideoResponse response;

        public VideoListResponse(int code, GetListVideoResponse response) {
            this.code = code;
            this.response = response;
        }

        public int getCode() {
            return code;
        }

        public GetListVideoResponse getResponse() {
            return response;
        }
    }
}
