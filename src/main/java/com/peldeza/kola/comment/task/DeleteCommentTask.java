/*
 * Deletes one comment through CommentDataSource and reports the outcome to the view. doExecute
 * casts the request to DeleteCommentParams and passes it to run. Success and data-layer failures
 * both arrive through onSuccess as a DeleteCommentResult whose error code is 0 or the exception's
 * code, and any other exception goes to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class DeleteCommentTask extends BasePresenter {

    private CommentDataSource dataSource;

    public DeleteCommentTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, outside run's try block.
        run((DeleteCommentParams) request);
    }

    protected void run(DeleteCommentParams params) {
        try {
            dataSource.deleteComment(params.getCommentId());
            // Error code 0 marks success.
            getView().onSuccess(new DeleteCommentResult(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new DeleteCommentResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class DeleteCommentParams implements PresenterRequest {
        private long commentId;

        public DeleteCommentParams(long commentId) {
            this.commentId = commentId;
        }

        public long getCommentId() {
            return commentId;
        }

    }

    public static final class DeleteCommentResult implements PresenterResponse {

        private int errorCode;

        public DeleteCommentResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
