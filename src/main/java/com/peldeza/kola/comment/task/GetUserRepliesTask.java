/*
 * Loads one page of a user's replies through CommentDataSource for the view. doExecute casts the
 * request to GetUserRepliesParams, and run forwards user id, page and page size to getUserReplies.
 * On success the list comes with error code 0; a DataLayerException gives a null list with its
 * code through onSuccess, and any other exception goes to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;

import java.util.List;

public class GetUserRepliesTask extends BasePresenter {

    private CommentDataSource dataSource;

    public GetUserRepliesTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, outside run's try block.
        run((GetUserRepliesParams) request);
    }

    protected void run(GetUserRepliesParams params) {
        try {
            // Paging values are forwarded as given; their meaning is defined by the data source.
            List<ReplyComment> userReplies = dataSource.getUserReplies(params.getUserId(), params.getPage(), params.getPageSize());
            getView().onSuccess(new GetUserRepliesResult(userReplies, 0));
        } catch (DataLayerException e) {
            // Callers must check the error code, because the reply list is null on this path.
            getView().onSuccess(new GetUserRepliesResult(null, e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Holds the user id and paging values read by run.
     */
    public static final class GetUserRepliesParams implements PresenterRequest {

        private long userId;
        private int page;
        private int pageSize;

        public GetUserRepliesParams(long userId, int page, int pageSize) {
            this.userId = userId;
            this.page = page;
            this.pageSize = pageSize;
        }

        public int getPage() {
            return page;
        }

        public long getUserId() {
            return userId;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    public static final class GetUserRepliesResult implements PresenterResponse {

        private List<ReplyComment> replies;
        private int errorCode;

        /**
         * The list comes first and the error code second, the same order as GetUserCommentsResult.
         */
        public GetUserRepliesResult(List<ReplyComment> replies, int errorCode) {
            this.replies = replies;
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<ReplyComment> getReplies() {
            return replies;
        }
    }
}
