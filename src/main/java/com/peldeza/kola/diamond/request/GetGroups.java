/*
 * Searches groups page by page through the diamond data source. Params carries a page index, a
 * page size and a query; getGroups forwards all three in that order, and the resulting list
 * reaches the view inside a Result2.
 */
package com.peldeza.kola.diamond.request;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.diamond.DiamondDataSource;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupRes;

import java.util.List;

public class GetGroups extends BasePresenter {
    private final DiamondDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        getGroups((Params) request);
    }

    public GetGroups(DiamondDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void getGroups(Params params) {
        // A DataLayerException is not reported as an error to the view. It arrives through
        // onSuccess as a Result2 holding the exception's code and a null list, while success uses
        // code 0 and every other exception goes to onError.
        try {
            List<GetDiamondGroupRes.People> listPeople = dataSource.getGroups(
                    params.getPageIndex(),
                    params.getPageSize(),
                    params.getQuery()
            );
            getView().onSuccess(new Result2(0, listPeople));
        } catch (DataLayerException e) {
            getView().onSuccess(new Result2(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }


    public static final class Result2 implements PresenterResponse {

        private final int code;
        private final List<GetDiamondGroupRes.People> groups;

        public Result2(int errorCode, List<GetDiamondGroupRes.People> listPeople) {
            code = errorCode;
            groups = listPeople;
        }

        public int getCode() {
            return code;
        }

        /**
         * This is null after a DataLayerException, so check getCode() before using the list.
         */
        public List<GetDiamondGroupRes.People> getGroups() {
            return groups;
        }
    }


    public static final class Params implements PresenterRequest {

        private int pageIndex;
        private int pageSize;
        private String query;

        /**
         * The fields have getters only, so a Params keeps these values after construction, and the
         * query string is forwarded exactly as given.
         */
        public Params(int pageIndex, int pageSize, String query) {
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.query = query;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getQuery() {
            return query;
        }
    }

}
