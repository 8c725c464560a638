/*
 * Likes or unlikes one reply through CommentDataSource. doExecute casts the request to
 * LikeReplyParams, and run calls likeReply when the flag is true and unlikeReply otherwise. The
 * view gets a LikeReplyResult through onSuccess with 0 or the DataLayerException's code, and other
 * exceptions through onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;

public class LikeReplyTask extends BasePresenter {

    private CommentDataSource dataSource;

    public LikeReplyTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, before run's try block.
        run((LikeReplyParams) request);
    }

    protected void run(LikeReplyParams params) {
        try {
            // The flag alone picks the call; the reply id is the same either way.
            if (params.isLike())
                dataSource.likeReply(params.getReplyId());
            else
                dataSource.unlikeReply(params.getReplyId());
            getView().onSuccess(new LikeReplyResult(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new LikeReplyResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * The result carries only an error code, so it does not say which direction ran.
     */
    public static final class LikeReplyParams implements PresenterRequest {
        private long replyId;
        private boolean isLike;

        public LikeReplyParams(long replyId, boolean isLike) {
            this.replyId = replyId;
            this.isLike = isLike;
        }

        public long getReplyId() {
            return replyId;
        }

        public boolean isLike() {
            return isLike;
        }
    }

    public static final class LikeReplyResult implements PresenterResponse {

        private int errorCode;

        public LikeReplyResult(int errorCode) {
            this.errorCode = errorCode;
        }

    }

}
