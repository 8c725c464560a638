/*
 * Passes one search request to the data source and always answers getView() once. A SearchResponse
 * carries code 0 with the results, or the data layer's error code with null.
 */
package com.peldeza.kola.newspanel.advertisement;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import java.util.List;

/**
 * Searches the news of a hobby by keyword (POST /ad/search). A data-layer failure arrives through
 * onSuccess with its error code and no results; any other exception goes to onError.
 */
public class NewsSearchUseCase extends BasePresenter<NewsSearchUseCase.SearchRequest, NewsSearchUseCase.SearchResponse> {

    private final AdvertisementDataSource dataSource;

    public NewsSearchUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(SearchRequest request) {
        try {
            // The keyword, hobby, page and page size are passed in the same order the request was
            // built with.
            List<Advertisement> results = dataSource.searchNews(request.keyword, request.hobbyId, request.page,
                    request.pageSize);
            getView().onSuccess(new SearchResponse(0, results));
        } catch (DataLayerException e) {
            // Results are null on this path; check getErrorCode before calling getResults.
            getView().onSuccess(new SearchResponse(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class SearchRequest implements PresenterRequest {
        private final String keyword;
        private final int hobbyId;
        private final int page;
        private final int pageSize;

        public SearchRequest(String keyword, int hobbyId, int page, int pageSize) {
            this.keyword = keyword;
            this.hobbyId = hobbyId;
            this.page = page;
            this.pageSize = pageSize;
        }
    }

    /**
     * Callers read getErrorCode first: 0 means getResults holds the list, and any other value
     * means getResults is null.
     */
    public static final class SearchResponse implements PresenterResponse {
        private final int errorCode;
        private final List<Advertisement> results;

        public SearchResponse(int errorCode, List<Advertisement> results) {
            this.errorCode = errorCode;
            this.results = results;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<Advertisement> getResults() {
            return results;
        }
    }
}
