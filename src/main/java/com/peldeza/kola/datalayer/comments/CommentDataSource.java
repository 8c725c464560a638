/*
 * Defines the comment operations the data layer offers, independent of transport: listing a user's
 * comments and replies page by page, and posting, deleting, hiding, liking, unliking and reporting
 * them. CommentRepository implements it over HTTP, and failures the server reports surface as the
 * checked DataLayerException.
 */
package com.peldeza.kola.datalayer.comments;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;
import com.peldeza.kola.datalayer.comments.model.UserComment;

import java.util.List;

public interface CommentDataSource {
    /**
     * The page and size values are forwarded to the server as given, and neither this interface
     * nor CommentRepository checks their bounds.
     */
    List<UserComment> getUserComment(long user_id, int page, int size) throws DataLayerException;
    List<ReplyComment> getUserReplies(long user_id, int page, int size) throws DataLayerException;

    UserComment postComment(long user_id, String content) throws DataLayerException;
    ReplyComment reply(long comment_id, String content) throws DataLayerException;

    void deleteComment(long comment_id) throws DataLayerException;
    void hiddenComment(long comment_id) throws DataLayerException;

    void deleteReply(long reply_id) throws DataLayerException;
    void hiddenReply(long reply_id) throws DataLayerException;

    void likeReply(long reply_id) throws DataLayerException;
    void unlikeReply(long reply_id) throws DataLayerException;
    void likeComment(long comment_id) throws DataLayerException;
    void unlikeComment(long comment_id) throws DataLayerException;

    void reportComment(long post_id, String desc) throws DataLayerException;
    void reportReply(long reply_id, String desc)throws DataLayerException;
}
