/*
 * doExecute hands the request to loadNews, which is public and can also be called directly; both
 * paths report to getView(). The response's code tells callers whether getNews holds a list (code
 * 0) or null (the data layer's error code).
 */
package com.peldeza.kola.newspanel.advertisement;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import java.util.List;

/**
 * Loads one page of news of a hobby (POST /list/news). A data-layer failure arrives through
 * onSuccess with its error code and no news; any other exception goes to onError.
 */
public class NewsListUseCase extends BasePresenter<NewsListUseCase.ListRequest, NewsListUseCase.ListResponse> {

    private final AdvertisementDataSource dataSource;

    public NewsListUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(ListRequest request) {
        loadNews(request);
    }

    public void loadNews(ListRequest request) {
        try {
            // The request fields are passed in this order: hobby, offset, limit, listAll, lastId.
            List<Advertisement> news = dataSource.listNews(request.hobbyId, request.offset, request.limit,
                    request.listAll, request.lastId);
            // Code 0 marks success.
            getView().onSuccess(new ListResponse(0, news));
        } catch (DataLayerException e) {
            // The news list is null here, so callers must check getErrorCode before they use
            // getNews.
            getView().onSuccess(new ListResponse(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class ListRequest implements PresenterRequest {
        private final int hobbyId;
        private final int offset;
        private final int limit;
        private final boolean listAll;
        private final long lastId;

        /**
         * onlyNotRead is not sent: the list request has no such field.
         */
        public ListRequest(int hobbyId, int offset, int limit, boolean listAll, boolean onlyNotRead, long lastId) {
            this.hobbyId = hobbyId;
            this.offset = offset;
            this.limit = limit;
            this.listAll = listAll;
            this.lastId = lastId;
        }
    }

    /**
     * A code of 0 comes with the list and any other code comes with null.
     */
    public static final class ListResponse implements PresenterResponse {
        private final int errorCode;
        private final List<Advertisement> news;

        public ListResponse(int errorCode, List<Advertisement> news) {
            this.errorCode = errorCode;
            this.news = news;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<Advertisement> getNews() {
            return news;
        }
    }
}
