/*
 * Reports one comment with a reason string through CommentDataSource.reportComment. doExecute
 * casts the request to ReportCommentParams and run makes the call. The view gets a
 * ReportCommentResult through onSuccess carrying 0 or the DataLayerException's code, and any other
 * exception through onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class ReportCommentTask extends BasePresenter {

    private CommentDataSource dataSource;

    public ReportCommentTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, outside run's try block.
        run((ReportCommentParams) request);
    }

    protected void run(ReportCommentParams params) {
        try {
            // The reason is a free String passed through unchanged.
            dataSource.reportComment(params.getCommentId(), params.getReason());
            getView().onSuccess(new ReportCommentResult(0));
        } catch (DataLayerException e) {
            // Data-layer failures are returned as a result with their code, not through onError.
            getView().onSuccess(new ReportCommentResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class ReportCommentParams implements PresenterRequest {
        private long commentId;
        private String reason;

        public ReportCommentParams(long commentId, String reason) {
            this.commentId = commentId;
            this.reason = reason;
        }

        public long getCommentId() {
            return commentId;
        }

        public String getReason() {
            return reason;
        }
    }

    public static final class ReportCommentResult implements PresenterResponse {

        private int errorCode;

        public ReportCommentResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
