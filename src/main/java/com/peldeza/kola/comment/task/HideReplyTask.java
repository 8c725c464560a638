/*
 * Hides one reply through CommentDataSource.hiddenReply. doExecute casts the request to
 * HideReplyParams and run reports a HideReplyResult through onSuccess, with 0 on success or the
 * DataLayerException's code; any other exception reaches onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class HideReplyTask extends BasePresenter {

    private CommentDataSource dataSource;

    public HideReplyTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, before run's try block.
        run((HideReplyParams) request);
    }

    protected void run(HideReplyParams params) {
        try {
            dataSource.hiddenReply(params.getReplyId());
            getView().onSuccess(new HideReplyResult(0));
        } catch (DataLayerException e) {
            // A failure the data layer recognises still reaches the view through onSuccess.
            getView().onSuccess(new HideReplyResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class HideReplyParams implements PresenterRequest {

        private long replyId;

        public long getReplyId() {
            return replyId;
        }

    }

    public static final class HideReplyResult implements PresenterResponse {

        private int errorCode;

        public HideReplyResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
