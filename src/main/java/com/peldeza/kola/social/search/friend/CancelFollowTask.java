/*
 * Cancels the current user's follow of another user through SocialDataSource and reports the
 * outcome to the presenter's view. doExecute casts the generic request and passes it to cancel.
 * cancel calls the data source and wraps either the server reply or a data-layer error code in a
 * CancelFollowResult. Any other exception goes to onError instead.
 */
package com.peldeza.kola.social.search.friend;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;

public class CancelFollowTask extends BasePresenter {
    private final SocialDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        // The cast assumes every request sent to this task is a CancelFollowRequest; any other
        // type throws ClassCastException, which is raised before cancel's try block.
        cancel((CancelFollowRequest) request);
    }

    public CancelFollowTask(SocialDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void cancel(CancelFollowRequest request) {
        try {
            CommonRes response = dataSource.cancelFollow(request.getUserId());
            // Code 0 marks success and carries the server reply.
            getView().onSuccess(new CancelFollowResult(0, response));
        } catch (DataLayerException e) {
            // A data-layer failure is still delivered through onSuccess, with the exception's
            // error code and a null reply, so the view has to check the code. Only other
            // exceptions reach onError.
            getView().onSuccess(new CancelFollowResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }


    public static final class CancelFollowRequest implements PresenterRequest {
        private final long userId;

        public CancelFollowRequest(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static final class CancelFollowResult implements PresenterResponse {
        private final CommonRes response;
        private final int code;

        public CancelFollowResult(int code, CommonRes response) {
            this.code = code;
            this.response = response;
        }
    }
}
