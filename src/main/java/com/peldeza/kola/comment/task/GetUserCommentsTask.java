/*
 * Loads one page of a user's comments through CommentDataSource and hands them to the view.
 * doExecute casts the request to GetUserCommentsParams and run passes its user id, page and page
 * size to the data source. The list arrives with error code 0, while a DataLayerException yields a
 * null list with its code through onSuccess, and other exceptions go to onError.
 */
package com.peldeza.kola.comment.task;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.CommentDataSource;
import com.peldeza.kola.datalayer.comments.model.UserComment;

import java.util.List;

public class GetUserCommentsTask extends BasePresenter {

    private CommentDataSource dataSource;

    public GetUserCommentsTask(CommentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of another type throws ClassCastException here, before run's try block.
        run((GetUserCommentsParams) request);
    }

    protected void run(GetUserCommentsParams params) {
        try {
            // page and pageSize are passed through unchanged; how they map to rows is up to the
            // data source.
            List<UserComment> userComments = dataSource.getUserComment(params.getUserId(), params.getPage(), params.getPageSize());
            getView().onSuccess(new GetUserCommentsResult(userComments, 0));
        } catch (DataLayerException e) {
            // The list is null on a data-layer failure, so check getErrorCode first.
            getView().onSuccess(new GetUserCommentsResult(null, e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Holds the user id and paging values read by run.
     */
    public static final class GetUserCommentsParams implements PresenterRequest {

        private long userId;
        private int page;
        private int pageSize;

        public GetUserCommentsParams(long userId, int page, int pageSize) {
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

    public static final class GetUserCommentsResult implements PresenterResponse {

        private List<UserComment> comments;
        private int errorCode;

        /**
         * The list comes first and the error code second.
         */
        public GetUserCommentsResult(List<UserComment> comments, int errorCode) {
            this.comments = comments;
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<UserComment> getComments() {
            return comments;
        }
    }
}
