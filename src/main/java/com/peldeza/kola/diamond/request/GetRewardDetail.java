/*
 * Fetches one page of detail entries for a reward id from the diamond data source and delivers
 * them to the view in a Result2. doExecute casts the request to Params, and getRewardDetail passes
 * the reward id, page index and page size in that order.
 */
package com.peldeza.kola.diamond.request;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.diamond.DiamondDataSource;
import com.peldeza.kola.datalayer.diamond.model.GetRewardDetailRes;

import java.util.List;

public class GetRewardDetail extends BasePresenter {
    private final DiamondDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        getRewardDetail((Params) request);
    }

    public GetRewardDetail(DiamondDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void getRewardDetail(Params params) {
        // For example, Params(42, 0, 10) leads to dataSource.getRewardDetail(42, 0, 10). A
        // returned list gives Result2(0, list). A DataLayerException gives its own code with a
        // null list, still through onSuccess, and any other exception goes to onError.
        try {
            List<GetRewardDetailRes.MarkDetail> listDetails = dataSource.getRewardDetail(
                    params.getRewardId(),
                    params.getPageIndex(),
                    params.getPageSize()
            );
            getView().onSuccess(new Result2(0, listDetails));
        } catch (DataLayerException e) {
            getView().onSuccess(new Result2(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }


    public static final class Result2 implements PresenterResponse {

        private final int code;
        private final List<GetRewardDetailRes.MarkDetail> details;

        public Result2(int errorCode, List<GetRewardDetailRes.MarkDetail> listDetails) {
            code = errorCode;
            details = listDetails;
        }

        public int getCode() {
            return code;
        }

        /**
         * Null when the data source threw a DataLayerException, so read getCode() before the list.
         */
        public List<GetRewardDetailRes.MarkDetail> getDetails() {
            return details;
        }
    }


    public static final class Params implements PresenterRequest {

        private long rewardId;
        private int pageIndex;
        private int pageSize;

        /**
         * The reward id is a long and the two paging values are ints, so only the reward id is
         * checked by type; the index and size can be swapped silently.
         */
        public Params(long rewardId, int pageIndex, int pageSize) {
            this.rewardId = rewardId;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
        }

        public long getRewardId() {
            return rewardId;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

}
