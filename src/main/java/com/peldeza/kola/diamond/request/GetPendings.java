/*
 * Loads one page of pending entries from the diamond data source and returns them to the view in a
 * Result2. doExecute casts the request to Params, and getPendings forwards the page index and page
 * size unchanged.
 */
package com.peldeza.kola.diamond.request;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.diamond.DiamondDataSource;
import com.peldeza.kola.datalayer.diamond.model.GetPendingRes;

import java.util.List;

public class GetPendings extends BasePresenter {
    private final DiamondDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        getPendings((Params) request);
    }

    public GetPendings(DiamondDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void getPendings(Params params) {
        // For example, Params(2, 20) leads to dataSource.getPendings(2, 20). A returned list is
        // reported as Result2(0, list). A DataLayerException is reported through onSuccess with
        // its code and a null list, and other exceptions go to onError.
        try {
            List<GetPendingRes.DiamondPending> pendingList = dataSource.getPendings(
                    params.getPageIndex(),
                    params.getPageSize()
            );
            getView().onSuccess(new Result2(0, pendingList));
        } catch (DataLayerException e) {
            getView().onSuccess(new Result2(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }


    public static final class Result2 implements PresenterResponse {

        private final int code;
        private final List<GetPendingRes.DiamondPending> pendings;

        public Result2(int errorCode, List<GetPendingRes.DiamondPending> pendingList) {
            code = errorCode;
            pendings = pendingList;
        }

        public int getCode() {
            return code;
        }

        /**
         * Null for every DataLayerException result, so callers test getCode() first.
         */
        public List<GetPendingRes.DiamondPending> getPendings() {
            return pendings;
        }
    }


    public static final class Params implements PresenterRequest {

        private int pageIndex;
        private int pageSize;

        /**
         * The argument order is index first and then size; both are ints, so swapping them
         * compiles without error.
         */
        public Params(int pageIndex, int pageSize) {
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

}
