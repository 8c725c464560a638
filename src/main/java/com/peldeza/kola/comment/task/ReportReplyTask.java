/*
 * Reports one reply with a reason string through CommentDataSource.reportReply. doExecute casts
 * the request to ReportReplyParams and hands it to run. The outcome reaches the view as a
 * ReportReplyResult through onSuccess with 0 or the DataLayerException's code; other exceptions go
 * to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class ReportReplyTask extends BasePresenter {

    private CommentDataSource dataSource;

    public ReportReplyTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, before run's try block.
        run((ReportReplyParams) request);
    }

    protected void run(ReportReplyParams params) {
        try {
            // Reply id and reason are forwarded as given.
            dataSource.reportReply(params.getReplyId(), params.getReason());
            getView().onSuccess(new ReportReplyResult(0));
        } catch (DataLayerException e) {
            // A known data-layer error still completes through onSuccess, carrying its code.
            getView().onSuccess(new ReportReplyResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class ReportReplyParams implements PresenterRequest {
        private long replyId;
        private String reason;

        public ReportReplyParams(long replyId, String reason) {
            this.replyId = replyId;
            this.reason = reason;
        }

        public long getReplyId() {
            return replyId;
        }

        public String getReason() {
            return reason;
        }
    }

    public static final class ReportReplyResult implements PresenterResponse {
        private int errorCode;

        public ReportReplyResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
