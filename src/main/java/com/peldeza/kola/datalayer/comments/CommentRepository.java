/*
 * Implements CommentDataSource by running each operation as a blocking HTTP call through the
 * CommentApiService created at construction. Every method follows one pattern. It builds the
 * request object and executes the Call synchronously. On a 2xx status it returns the unwrapped
 * body, or nothing; otherwise it parses the error body as ApiResponse and throws a
 * DataLayerException with its code and message. Transport failures are wrapped in
 * RuntimeException, so callers face two kinds of error: checked for server rejections and
 * unchecked for I/O problems. Because execute() blocks, callers must run these methods off any
 * thread that has to stay responsive.
 */
package com.peldeza.kola.datalayer.comments;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.DataLayerException;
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
import com.peldeza.kola.datalayer.comments.model.ReplyComment;
import com.peldeza.kola.datalayer.comments.model.ReportCommentRequest;
import com.peldeza.kola.datalayer.comments.model.ReportReplyRequest;
import com.peldeza.kola.datalayer.comments.model.UserComment;
import com.peldeza.kola.error.ApiResponse;

import java.io.IOException;
import java.util.List;

public class CommentRepository implements CommentDataSource {
    /**
     * This field is created once and reused by every method.
     */
    private CommentApiService apiService;

    public CommentRepository() {
        apiService = CommentApiService.Factory.createApiService();
    }

    @Override
    public List<UserComment> getUserComment(long user_id, int page, int size) throws DataLayerException {
        // Each call builds a new Call object, because a Retrofit Call may be executed only once.
        Call<GetCommentResponse> request = apiService.getComments(new GetCommentsRequest(user_id, page, size));
        try {
            // execute() runs the request on the calling thread and returns once the response has
            // arrived. It throws IOException if the connection fails.
            Response<GetCommentResponse> response = request.execute();
            // isSuccessful() is true for HTTP codes 200 through 299, so a 404 or 500 falls through
            // to the error branch.
            if (response.isSuccessful()) {
                // The comments list sits inside the body's updated object and is returned as
                // getComments yields it.
                return response.body().getUpdated().getComments();
            }
            // For a non-2xx status the payload is in errorBody(), and string() consumes that
            // stream. The text is parsed by ApiResponse.fromJson to get a code and a message.
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            // The server's code and message are passed through so that callers can react to
            // specific rejections.
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            // An IOException from execute() or from reading the error body is rethrown unchecked,
            // so it does not arrive as the DataLayerException declared in the signature.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<ReplyComment> getUserReplies(long user_id, int page, int size) throws DataLayerException {
        Call<GetRepliesResponse> request = apiService.getReplies(new GetRepliesRequest(user_id, page, size));
        try {
            Response<GetRepliesResponse> response = request.execute();
            if (response.isSuccessful()) {
                // Same nesting as getUserComment: the replies list lives inside the body's updated
                // object.
                return response.body().getUpdated().getReplies();
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override

    public UserComment postComment(long user_id, String content) throws DataLayerException {
        // The returned UserComment is built from the server's response inside updated, not from
        // the user_id and content passed in.
        Call<PostCommentResponse> request = apiService.postComment(new PostCommentRequest(user_id, content));
        try {
            Response<PostCommentResponse> response = request.execute();
            if (response.isSuccessful()) {
                return response.body().getUpdated().getUserComment();
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ReplyComment reply(long comment_id, String content) throws DataLayerException {
        // comment_id is sent with the content in a PostReplyRequest, and the new reply is read
        // from the response's updated object.
        Call<PostReplyResponse> request = apiService.reply(new PostReplyRequest(comment_id, content));
        try {
            Response<PostReplyResponse> response = request.execute();
            if (response.isSuccessful()) {
                return response.body().getUpdated().getReplyComment();
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void likeComment(long comment_id) throws DataLayerException {
        // The void operations return as soon as the status is 2xx, and the Object body is never
        // read.
        Call<Object> request = apiService.likeComment(new LikeCommentRequest(comment_id));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void unlikeComment(long comment_id) throws DataLayerException {
        // This uses the same request type as likeComment; only the endpoint path in
        // CommentApiService makes it an unlike.
        Call<Object> request = apiService.unlikeComment(new LikeCommentRequest(comment_id));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void likeReply(long reply_id) throws DataLayerException {
        // Reply likes use LikeRelyRequest, with the same success and error handling as
        // likeComment.
        Call<Object> request = apiService.likeReply(new LikeRelyRequest(reply_id));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void unlikeReply(long reply_id) throws DataLayerException {
        Call<Object> request = apiService.unlikeReply(new LikeRelyRequest(reply_id));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void reportComment(long post_id, String desc) throws DataLayerException {
        // post_id and desc are placed in a ReportCommentRequest unchanged, and any 2xx status
        // counts as success.
        Call<Object> request = apiService.reportComment(new ReportCommentRequest(post_id, desc));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void reportReply(long reply_id, String desc) throws DataLayerException {
        // reply_id and desc are forwarded unchanged, and the report succeeds on any 2xx status.
        Call<Object> request = apiService.reportReply(new ReportReplyRequest(reply_id, desc));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void deleteComment(long comment_id) throws DataLayerException {
        // Delete sends only the comment id, and as with the other void methods a 2xx status is the
        // only success signal.
        Call<Object> request = apiService.deleteComment(new DeleteCommentRequest(comment_id));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void hiddenComment(long comment_id) throws DataLayerException {
        // The second field of HiddenCommentRequest is always sent as an empty string, so this
        // interface gives callers no way to fill it.
        Call<Object> request = apiService.hiddenComment(new HiddenCommentRequest(comment_id, ""));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void deleteReply(long reply_id) throws DataLayerException {
        // Reply deletion mirrors deleteComment but uses a DeleteReplyRequest.
        Call<Object> request = apiService.deleteReply(new DeleteReplyRequest(reply_id));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void hiddenReply(long reply_id) throws DataLayerException {
        // As in hiddenComment, the second field is fixed to an empty string.
        Call<Object> request = apiService.hiddenReply(new HiddenReplyRequest(reply_id, ""));
        try {
            Response<Object> response = request.execute();
            if (response.isSuccessful()) {
                return;
            }
            ApiResponse error = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(error.getCode(), error.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
