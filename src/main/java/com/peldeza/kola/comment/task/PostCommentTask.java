/*
 * Posts a new comment on a target through CommentDataSource and returns the created comment to the
 * view. doExecute casts the request to PostCommentParams and run passes target id and content to
 * postComment. Success yields the UserComment with error code 0; a DataLayerException yields a
 * null comment with its code through onSuccess, and any other exception goes to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;
import com.peldeza.kola.datalayer.comments.model.UserComment;

public class PostCommentTask extends BasePresenter {

    private CommentDataSource dataSource;

    public PostCommentTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, outside run's try block.
        run((PostCommentParams) request);
    }

    protected void run(PostCommentParams params) {
        try {
            // The content string is passed as given; this task does not check it.
            UserComment comment = dataSource.postComment(params.getTargetId(), params.getContent());
            getView().onSuccess(new PostCommentResult(comment, 0));
        } catch (DataLayerException e) {
            // The comment is null here, so callers check getErrorCode before getComment.
            getView().onSuccess(new PostCommentResult(null, e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class PostCommentParams implements PresenterRequest {

        private long targetId;
        private String content;

        public PostCommentParams(long targetId, String content) {
            this.targetId = targetId;
            this.content = content;
        }

        public long getTargetId() {
            return targetId;
        }

        public String getContent() {
            return content;
        }
    }

    public static final class PostCommentResult implements PresenterResponse {

        private UserComment comment;
        private int errorCode;

        /**
         * The comment comes first and the error code second.
         */
        public PostCommentResult(UserComment comment, int errorCode) {
            this.comment = comment;
            this.errorCode = errorCode;
        }

        public UserComment getComment() {
            return comment;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
