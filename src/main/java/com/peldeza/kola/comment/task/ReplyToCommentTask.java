/*
 * Posts a reply to a comment through CommentDataSource.reply and passes the created ReplyComment
 * to the view. doExecute casts the request to ReplyToCommentParams and run forwards comment id and
 * content. On success the result holds error code 0 and the reply; a DataLayerException gives its
 * code and a null reply through onSuccess, and other exceptions go to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;

public class ReplyToCommentTask extends BasePresenter {

    private CommentDataSource dataSource;

    public ReplyToCommentTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, before run's try block.
        run((ReplyToCommentParams) request);
    }

    protected void run(ReplyToCommentParams params) {
        try {

            // The content is forwarded unchanged to the data source.
            ReplyComment replyComment = dataSource.reply(params.getCommentId(), params.getContent());
            getView().onSuccess(new ReplyToCommentResult(0, replyComment));

        } catch (DataLayerException e) {
            // The reply is null on this path, so callers check the error code first.
            getView().onSuccess(new ReplyToCommentResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class ReplyToCommentParams implements PresenterRequest {

        private long commentId;
        private String content;

        public ReplyToCommentParams(long commentId, String content) {
            this.commentId = commentId;
            this.content = content;
        }

        public long getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

    }

    public static final class ReplyToCommentResult implements PresenterResponse {

        private ReplyComment reply;
        private int errorCode;

        /**
         * The error code comes first, like GetNotificationDetailResult and unlike
         * PostCommentResult.
         */
        public ReplyToCommentResult(int errorCode, ReplyComment reply) {
            this.errorCode = errorCode;
            this.reply = reply;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public ReplyComment getReply() {
            return reply;
        }
    }
}
