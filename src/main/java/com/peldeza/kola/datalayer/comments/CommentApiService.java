/*
 * Declares the comment and reply endpoints of the social backend as a Retrofit interface, each one
 * a POST whose JSON body is the given request object. Retrofit turns each method into a Call that
 * CommentRepository executes. The nested Factory builds the implementation from the Retrofit
 * instance that ApiServiceFactory supplies. Calls typed Call<Object> carry no result the caller
 * reads, so only their HTTP status matters.
 */
package com.peldeza.kola.datalayer.comments;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.comments.model.DeleteCommentRequest;
import com.peldeza.kola.datalayer.comments.model.DeleteReplyRequest;
import com.peldeza.kola.datalayer.comments.model.GetCommentResponse;
import com.peldeza.kola.datalayer.comments.model.GetCommentsRequest;
import com.peldeza.kola.datalayer.comments.model.GetRepliesRequest;
import com.peldeza.kola.datalayer.comments.model.GetRepliesResponse;
import com.peldeza.kola.datalayer.comments.model.HiddenCommentRequest;
import com.peldeza.kola.datalayer.comments.model.HiddenReplyRequest;
import com.peldeza.kola.datalayer.comments.model.LikeCommentRequest;
import com.peldeza.kola.datalayer.comments.model.LikeRelyRequest;
import com.peldeza.kola.datalayer.comments.model.PostCommentRequest;
import com.peldeza.kola.datalayer.comments.model.PostCommentResponse;
import com.peldeza.kola.datalayer.comments.model.PostReplyRequest;
import com.peldeza.kola.datalayer.comments.model.PostReplyResponse;
import com.peldeza.kola.datalayer.comments.model.ReportCommentRequest;
import com.peldeza.kola.datalayer.comments.model.ReportReplyRequest;

public interface CommentApiService {
    /**
     * The leading slash makes Retrofit resolve each path against the host of the base URL and drop
     * any path the base URL holds, so moving the API under a prefix means editing every path here.
     */
    @POST("/social/comment")
    Call<PostCommentResponse> postComment(
            @Body PostCommentRequest request
    );

    @POST("/social/reply")
    Call<PostReplyResponse> reply(
            @Body PostReplyRequest request
    );

    @POST("/social/list/comment")
    Call<GetCommentResponse> getComments(
            @Body GetCommentsRequest request
    );

    @POST("/social/list/reply")
    Call<GetRepliesResponse> getReplies(
            @Body GetRepliesRequest request
    );

    /**
     * The delete, hide, report, like and unlike endpoints are typed Call<Object>. Their body is
     * converted into a generic object that callers discard, so success is judged by the HTTP
     * status alone.
     */
    @POST("/social/delete/comment")
    Call<Object> deleteComment(
            @Body DeleteCommentRequest request
    );

    @POST("/social/hidden/comment")
    Call<Object> hiddenComment(
            @Body HiddenCommentRequest request
    );

    @POST("/social/delete/reply")
    Call<Object> deleteReply(
            @Body DeleteReplyRequest request
    );

    @POST("/social/hidden/reply")
    Call<Object> hiddenReply(
            @Body HiddenReplyRequest request
    );

    @POST("/social/report/comment")
    Call<Object> reportComment(
            @Body ReportCommentRequest request
    );

    @POST("/social/report/reply")
    Call<Object> reportReply(
            @Body ReportReplyRequest request
    );
    @POST("/social/like/comment")
    Call<Object> likeComment(
            @Body LikeCommentRequest request
    );

    /**
     * Unlike shares LikeCommentRequest with likeComment, and only the path chooses the action.
     * Swapping the two annotations would invert the behaviour without any compile error.
     */
    @POST("/social/unlike/comment")
    Call<Object> unlikeComment(
            @Body LikeCommentRequest request
    );

    @POST("/social/like/reply")
    Call<Object> likeReply(
            @Body LikeRelyRequest request
    );

    @POST("/social/unlike/reply")
    Call<Object> unlikeReply(
            @Body LikeRelyRequest request
    );


    /**
     * This class only holds the creation method, and the private constructor stops anyone from
     * calling new Factory().
     */
    final class Factory {
        private Factory() {

        }

        /**
         * Each call asks Retrofit for a new proxy implementation; CommentRepository calls it once
         * per repository instance.
         */
        public static CommentApiService createApiService() {
            return ApiServiceFactory.getRetrofit().create(CommentApiService.class);
        }
    }
}
