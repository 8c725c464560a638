/*
 * Defines the contract between the comment dialog and its presenter: the presenter takes user
 * actions on comments and replies (paged loading, sending, liking, deleting, editing) and reports
 * the results back through the view callbacks.
 */
package com.peldeza.kola.commentdialog;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;
import com.peldeza.kola.datalayer.comments.model.UserComment;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetail;

import java.util.List;

public class CommentContract {

    public interface View2 extends PresenterView<Presenter> {
        /**
         * With isLoadMore false the list is a first page; with true it continues an existing list.
         */
        void showComments(List<UserComment> comments, boolean isLoadMore);

        void showLoadError(int errorCode, boolean isLoadMore);

        void onCommentSent(UserComment comment);

        /**
         * Called when a send fails, so the view can drop its optimistic placeholder.
         */
        void removePendingComment(int errorCode);

        void showReplies(List<ReplyComment> replies, boolean isLoadMore);

        void showRepliesLoadError(int errorCode, boolean isLoadMore);

        void onReplySent(ReplyComment reply);

        void removePendingReply(int errorCode);

        void showNotificationDetail(ItemNotificationDetail detail);

        void onRepliesCount(int count);
    }

    public interface Presenter extends Cancellable  {
        /**
         * lastCommentId 0 asks for the first page; later pages pass the last id already shown,
         * with amount as the page size.
         */
        void loadComments(long advertisementId, int lastCommentId, int amount, boolean isLoadMore);

        void sendComment(long advertisementId, String content);

        void loadReplies(int commentId, int lastReplyId, int amount, boolean isLoadMore);

        void sendReply(int commentId, String content);

        void likeComment(long commentId);
        void unlikeComment(long commentId);

        void likeReply(long replyId);
        void unlikeReply(long replyId);

        void loadNotificationDetail(ItemNotification notification);
        void deleteComment(long commentId);
        void deleteReply(long replyId);

        void editComment(long commentId, String content);

        void editReply(long replyId, String content);
    }
}
