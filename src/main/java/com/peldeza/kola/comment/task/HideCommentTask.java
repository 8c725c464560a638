/*
 * Hides one comment through CommentDataSource.hiddenComment. doExecute casts the request to
 * HideCommentParams, run makes the call, and the view gets a HideCommentResult through onSuccess
 * with 0 or the DataLayerException's code; other exceptions go to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class HideCommentTask extends BasePresenter {

    private CommentDataSource dataSource;

    public HideCommentTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, outside run's try block.
        run((HideCommentParams) request);
    }

    protected void run(HideCommentParams params) {
        try {
            dataSource.hiddenComment(params.getCommentId());
            getView().onSuccess(new HideCommentResult(0));
        } catch (DataLayerException e) {
            // Data-layer failures are reported as a result, not through onError.
            getView().onSuccess(new HideCommentResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class HideCommentParams implements PresenterRequest {
        private long commentId;

        public long getCommentId() {
            return commentId;
        }

    }

    public static final class HideCommentResult implements PresenterResponse {

        private int errorCode;

        public HideCommentResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
