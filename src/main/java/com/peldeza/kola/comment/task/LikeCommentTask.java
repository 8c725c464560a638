/*
 * Likes or unlikes one comment through CommentDataSource according to the request's flag.
 * doExecute casts the request to LikeCommentParams and run picks likeComment or unlikeComment.
 * Both directions report the same LikeCommentResult through onSuccess, with 0 on success or the
 * DataLayerException's code; other exceptions go to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class LikeCommentTask extends BasePresenter {

    private CommentDataSource dataSource;

    public LikeCommentTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, outside run's try block.
        run((LikeCommentParams) request);
    }

    protected void run(LikeCommentParams params) {
        try {
            // true calls likeComment and false calls unlikeComment, both with the same comment id.
            if (params.isLike())
                dataSource.likeComment(params.getCommentId());
            else
                dataSource.unlikeComment(params.getCommentId());
            getView().onSuccess(new LikeCommentResult(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new LikeCommentResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * isLike selects the direction; the result does not record which one was applied.
     */
    public static final class LikeCommentParams implements PresenterRequest {
        private long commentId;
        private boolean isLike;

        public LikeCommentParams(long commentId, boolean isLike) {
            this.commentId = commentId;
            this.isLike = isLike;
        }

        public long getCommentId() {
            return commentId;
        }

        public boolean isLike() {
            return isLike;
        }
    }

    public static final class LikeCommentResult implements PresenterResponse {

        private int errorCode;

        public LikeCommentResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
