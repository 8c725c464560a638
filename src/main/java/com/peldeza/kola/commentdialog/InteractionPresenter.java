/*
 * Links the comment screen to background tasks: each call wraps its arguments in the task's params
 * object and runs it on one shared single-thread Dispatcher. Calls with a callback send the result
 * back to the View2: error code 0 goes to the matching success method, any other code goes to the
 * error method, and a thrown error is reported as code 999. Like, unlike, report and delete calls
 * pass no callback, so the view gets no answer and must update itself optimistically. Before
 * loading notification detail, the presenter rewrites some ids on the notification and then picks
 * the comment list from the part of the result that matches the notification's target type.
 */
package com.peldeza.kola.commentdialog;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.comment.task.DeleteCommentTask;
import com.peldeza.kola.comment.task.DeleteReplyTask;
import com.peldeza.kola.comment.task.GetNotificationDetailTask;
import com.peldeza.kola.comment.task.GetUserCommentsTask;
import com.peldeza.kola.comment.task.GetUserRepliesTask;
import com.peldeza.kola.comment.task.HideCommentTask;
import com.peldeza.kola.comment.task.HideReplyTask;
import com.peldeza.kola.comment.task.LikeCommentTask;
import com.peldeza.kola.comment.task.LikeReplyTask;
import com.peldeza.kola.comment.task.PostCommentTask;
import com.peldeza.kola.comment.task.ReplyToCommentTask;
import com.peldeza.kola.comment.task.ReportCommentTask;
import com.peldeza.kola.comment.task.ReportReplyTask;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetail;

/**
 * Holds no request state of its own; the outcome of each call depends only on its arguments and
 * the task result.
 */
public class InteractionPresenter implements CommentContract.Presenter {

    private CommentContract.View2 view;
    private GetUserCommentsTask commentsRequest;
    private PostCommentTask sendCommentRequest;
    private GetUserRepliesTask repliesRequest;
    private ReplyToCommentTask sendReplyRequest;
    private LikeCommentTask likeCommentRequest;
    private LikeReplyTask likeReplyRequest;
    private ReportCommentTask reportCommentRequest;
    private ReportReplyTask reportReplyRequest;
    /**
     * Taken from getSingleThreadInstance, so tasks queued from here run one after another in the
     * order they were submitted.
     */
    private Dispatcher useCaseRunner;
    private GetNotificationDetailTask notificationDetailRequest;
    private DeleteReplyTask deleteReplyRequest;
    private DeleteCommentTask deleteCommentRequest;

    /**
     * Stores the given tasks; the hide-comment and hide-reply tasks are taken as parameters but
     * not kept.
     */
    public InteractionPresenter(CommentContract.View2 view,
                                GetUserCommentsTask commentsRequest,
                                PostCommentTask sendCommentRequest,
                                GetUserRepliesTask repliesRequest,
                                ReplyToCommentTask sendReplyRequest,
                                LikeCommentTask likeCommentRequest,
                                LikeReplyTask likeReplyRequest,
                                ReportCommentTask reportCommentRequest,
                                ReportReplyTask reportReplyRequest,
                                GetNotificationDetailTask notificationDetailRequest,
                                DeleteReplyTask deleteReplyRequest,
                                HideReplyTask hideReplyRequest,
                                DeleteCommentTask deleteCommentRequest,
                                HideCommentTask hideCommentRequest) {
        this.view = view;
        this.useCaseRunner = Dispatcher.getSingleThreadInstance();
        this.commentsRequest = commentsRequest;
        this.sendCommentRequest = sendCommentRequest;
        this.repliesRequest = repliesRequest;
        this.sendReplyRequest = sendReplyRequest;
        this.likeCommentRequest = likeCommentRequest;
        this.likeReplyRequest = likeReplyRequest;
        this.reportCommentRequest = reportCommentRequest;
        this.reportReplyRequest = reportReplyRequest;
        this.notificationDetailRequest = notificationDetailRequest;
        this.deleteReplyRequest = deleteReplyRequest;
        this.deleteCommentRequest = deleteCommentRequest;
    }

    /**
     * hasLoadMore is passed back unchanged to the view, so the view can tell a first load from a
     * page appended at the bottom.
     */
    @Override
    public void loadComments(final long adId, int page, int pageSize, final boolean hasLoadMore) {
        useCaseRunner.execute(commentsRequest, new GetUserCommentsTask.GetUserCommentsParams(adId, page, pageSize),
                new BasePresenter.PresenterCallback<GetUserCommentsTask.GetUserCommentsResult>() {

                    @Override
                    public void onSuccess(GetUserCommentsTask.GetUserCommentsResult result) {
                        // An error code of 0 means success; any other value is passed to
                        // showLoadError as it is.
                        if (result.getErrorCode() == 0) {
                            view.showComments(result.getComments(), hasLoadMore);
                        } else {
                            view.showLoadError(result.getErrorCode(), hasLoadMore);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A thrown error has no server code, so the fixed code 999 marks a local
                        // or network failure.
                        view.showLoadError(999, hasLoadMore);
                    }
                });
    }

    /**
     * Same success and error mapping as loadComments, but routed to the reply methods of the view.
     */
    @Override
    public void loadReplies(int commentId, int page, int pageSize, final boolean hasLoadMore) {
        useCaseRunner.execute(repliesRequest, new GetUserRepliesTask.GetUserRepliesParams(commentId, page, pageSize),
                new BasePresenter.PresenterCallback<GetUserRepliesTask.GetUserRepliesResult>() {

                    @Override
                    public void onSuccess(GetUserRepliesTask.GetUserRepliesResult result) {
                        if (result.getErrorCode() == 0) {
                            view.showReplies(result.getReplies(), hasLoadMore);
                        } else {
                            view.showRepliesLoadError(result.getErrorCode(), hasLoadMore);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showRepliesLoadError(999, hasLoadMore);
                    }
                });
    }

    /**
     * On success the view gets the server copy of the comment; on any failure it is told to drop
     * the pending comment it added optimistically.
     */
    @Override
    public void sendComment(long adId, String comment) {
        useCaseRunner.execute(sendCommentRequest, new PostCommentTask.PostCommentParams(adId, comment),
                new BasePresenter.PresenterCallback<PostCommentTask.PostCommentResult>() {

                    @Override
                    public void onSuccess(PostCommentTask.PostCommentResult result) {
                        if (result.getErrorCode() == 0) {
                            view.onCommentSent(result.getComment());
                        } else {
                            view.removePendingComment(result.getErrorCode());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.removePendingComment(999);
                    }
                });
    }

    /**
     * Mirrors sendComment for replies, with removePendingReply called on any failure.
     */
    @Override
    public void sendReply(int commentId, String reply) {
        useCaseRunner.execute(sendReplyRequest, new ReplyToCommentTask.ReplyToCommentParams(commentId, reply),
                new BasePresenter.PresenterCallback<ReplyToCommentTask.ReplyToCommentResult>() {

                    @Override
                    public void onSuccess(ReplyToCommentTask.ReplyToCommentResult result) {
                        if (result.getErrorCode() == 0) {
                            view.onReplySent(result.getReply());
                        } else {
                            view.removePendingReply(result.getErrorCode());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.removePendingReply(999);
                    }
                });
    }

    /**
     * Sends liked true through the shared like task with no callback; unlikeComment uses the same
     * task with false.
     */
    @Override
    public void likeComment(long commentId) {
        useCaseRunner.execute(likeCommentRequest, new LikeCommentTask.LikeCommentParams(commentId, true),
                null);
    }

    @Override
    public void unlikeComment(long commentId) {
        useCaseRunner.execute(likeCommentRequest, new LikeCommentTask.LikeCommentParams(commentId, false),
                null);
    }

    /**
     * Reply like and unlike share one task and differ only in the boolean flag.
     */
    @Override
    public void likeReply(long replyId) {
        useCaseRunner.execute(likeReplyRequest, new LikeReplyTask.LikeReplyParams(replyId, true),
                null);
    }

    @Override
    public void unlikeReply(long replyId) {
        useCaseRunner.execute(likeReplyRequest, new LikeReplyTask.LikeReplyParams(replyId, false),
                null);
    }

    /**
     * Runs the report-comment task with the chosen reason id; the adapter calls this after a
     * report is completed.
     */
    @Override
    public void editComment(long commentId, String reasonId) {
        useCaseRunner.execute(reportCommentRequest, new ReportCommentTask.ReportCommentParams(commentId, reasonId),
                null);
    }

    /**
     * Runs the report-reply task with the reason id.
     */
    @Override
    public void editReply(long replyId, String reasonId) {
        useCaseRunner.execute(reportReplyRequest, new ReportReplyTask.ReportReplyParams(replyId, reasonId),
                null);
    }

    /**
     * The notification object is modified before the request and then stored in the detail, so the
     * caller's instance carries the changed ids.
     */
    @Override
    public void loadNotificationDetail(final ItemNotification notification) {
        // For comment notifications the ad id is copied into the target id before the request is
        // built.
        if (notification.getTargetType() == ItemNotification.NotifyTargetType.COMMENT.getValues()) {
            notification.setTargetId(notification.getAdId());
        }
        // For reply notifications the primary id is copied into the user id.
        if (notification.getTargetType() == ItemNotification.NotifyTargetType.REPLY.getValues()) {
            notification.setUserId(notification.getPrimaryId());
        }
        useCaseRunner.execute(notificationDetailRequest, new GetNotificationDetailTask.GetNotificationDetailParams(notification),
                new BasePresenter.PresenterCallback<GetNotificationDetailTask.GetNotificationDetailResult>() {

                    @Override
                    public void onSuccess(GetNotificationDetailTask.GetNotificationDetailResult result) {
                        if (result.getErrorCode() == 0) {
                            ItemNotificationDetail detail = new ItemNotificationDetail();
                            detail.setItemNotification(notification);
                            // Each target type reads its comment list and count from its own part
                            // of the result; for any other type, the detail holds only the
                            // notification.
                            if (notification.getTargetType() == ItemNotification.NotifyTargetType.HOT_NEWS.getValues()) {
                                detail.setArrComment(result.getDetail().getUpdated().getDetailNotify().getDataHotAd().getLstComment());
                                detail.setNumComment(result.getDetail().getUpdated().getDetailNotify().getDataHotAd().getNumComment());
                            } else if (notification.getTargetType() == ItemNotification.NotifyTargetType.LIKE_COMMENT.getValues()) {
                                detail.setArrComment(result.getDetail().getUpdated().getDetailNotify().getDataLikeCm().getLstComment());
                                detail.setNumComment(result.getDetail().getUpdated().getDetailNotify().getDataLikeCm().getNumComment());
                            } else if (notification.getTargetType() == ItemNotification.NotifyTargetType.REPLY.getValues()) {
                                detail.setArrComment(result.getDetail().getUpdated().getDetailNotify().getDataReplyCm().getLstComment());
                                detail.setNumComment(result.getDetail().getUpdated().getDetailNotify().getDataReplyCm().getNumComment());
                            } else if (notification.getTargetType() == ItemNotification.NotifyTargetType.COMMENT.getValues()) {
                                detail.setArrComment(result.getDetail().getUpdated().getDetailNotify().getDataCmAd().getLstComment());
                                detail.setNumComment(result.getDetail().getUpdated().getDetailNotify().getDataCmAd().getNumComment());
                            }
                            view.showNotificationDetail(detail);
                        } else {
                            // Detail errors reuse showLoadError with hasLoadMore false, so the
                            // view treats them as a first-load failure.
                            view.showLoadError(result.getErrorCode(), false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showLoadError(999, false);
                    }
                });
    }

    @Override
    public void cancel() {
    }

    /**
     * Fire-and-forget: the adapter has already removed the row before this call, and nothing is
     * reported back.
     */
    @Override
    public void deleteComment(long commentId) {
        useCaseRunner.execute(deleteCommentRequest, new DeleteCommentTask.DeleteCommentParams(commentId),
                null);
    }

    /**
     * Fire-and-forget, like deleteComment; the adapter has already hidden the reply preview.
     */
    @Override
    public void deleteReply(long replyId) {
        useCaseRunner.execute(deleteReplyRequest, new DeleteReplyTask.DeleteReplyParams(replyId),
                null);
    }

}
