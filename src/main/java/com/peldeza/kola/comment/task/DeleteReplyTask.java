/*
 * Deletes one reply by id through CommentDataSource. Its flow matches the comment variant:
 * doExecute casts to DeleteReplyParams, run calls the data source, and DataLayerException becomes
 * a DeleteReplyResult carrying its error code through onSuccess, while other exceptions reach
 * onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class DeleteReplyTask extends BasePresenter {

    private CommentDataSource dataSource;

    public DeleteReplyTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A non-DeleteReplyParams request fails with ClassCastException before run's try block is
        // entered.
        run((DeleteReplyParams) request);
    }

    protected void run(DeleteReplyParams params) {
        try {
            dataSource.deleteReply(params.getReplyId());
            // 0 means the delete went through.
            getView().onSuccess(new DeleteReplyResult(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new DeleteReplyResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class DeleteReplyParams implements PresenterRequest {
        private long replyId;

        public DeleteReplyParams(long replyId) {
            this.replyId = replyId;
        }

        public long getReplyId() {
            return replyId;
        }

    }

    public static final class DeleteReplyResult implements PresenterResponse {

        private int errorCode;

        public DeleteReplyResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
