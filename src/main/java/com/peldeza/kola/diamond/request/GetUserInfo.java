/*
 * Looks up one user's info on the diamond data source by the user id in Params and reports it to
 * the view as a Result2. doExecute casts the request to Params before calling getUserInfo.
 */
package com.peldeza.kola.diamond.request;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.diamond.DiamondDataSource;
import com.peldeza.kola.datalayer.diamond.model.GetUserInfoResponse;

public class GetUserInfo extends BasePresenter {

    private final DiamondDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        getUserInfo((Params) request);
    }

    public GetUserInfo(DiamondDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void getUserInfo(Params params) {
        // A normal return gives Result2(0, response). A DataLayerException gives Result2 with the
        // exception's code and no info, still sent through onSuccess, and any other exception goes
        // to onError.
        try {
            GetUserInfoResponse response = dataSource.getUserInfo(
                    params.getUserId()
            );
            getView().onSuccess(new Result2(0, response));
        } catch (DataLayerException e) {
            getView().onSuccess(new Result2(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }


    public static final class Result2 implements PresenterResponse {

        private final int code;
        private final GetUserInfoResponse userInfo;

        public Result2(int errorCode, GetUserInfoResponse userInfo) {
            code = errorCode;
            this.userInfo = userInfo;
        }

        public int getCode() {
            return code;
        }

        /**
         * Null whenever the lookup failed with a DataLayerException; callers must check getCode()
         * first.
         */
        public GetUserInfoResponse getUserInfo() {
            return userInfo;
        }
    }


    public static final class Params implements PresenterRequest {

        private final long userId;

        public Params(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

}
