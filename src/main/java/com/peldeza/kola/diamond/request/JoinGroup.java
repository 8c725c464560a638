/*
 * Joins a group through the diamond data source. doExecute casts the request to Params, joinGroup
 * sends its group id, and getView() receives a Result2 whose code tells success from a data-layer
 * failure.
 */
package com.peldeza.kola.diamond.request;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.diamond.DiamondDataSource;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;

public class JoinGroup extends BasePresenter {

    private final DiamondDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        joinGroup((Params) request);
    }

    public JoinGroup(DiamondDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void joinGroup(Params params) {
        // Code 0 marks success. A DataLayerException is turned into a Result2 with that
        // exception's code and a null response and sent through onSuccess, while any other
        // exception goes to onError.
        try {
            CommonRes response = dataSource.joinGroup(
                    params.getGroupId()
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
        private final CommonRes response;

        public Result2(int errorCode, CommonRes response) {
            code = errorCode;
            this.response = response;
        }

        public int getCode() {
            return code;
        }
    }


    public static final class Params implements PresenterRequest {

        private final long groupId;

        /**
         * The single constructor argument becomes the group id sent to joinGroup.
         */
        public Params(long userId) {
            this.groupId = userId;
        }

        public long getGroupId() {
            return groupId;
        }
    }
}
