/*
 * Shows a full-screen dialog for one advertisement's comments, with a ViewFlipper switching
 * between the comment list and the replies of one selected comment. User actions such as sending,
 * liking, paging and opening replies go to a presenter created here on demand, and results come
 * back through the CommentContract.View2 callbacks. Each sent comment or reply appears at once as
 * a local placeholder marked SENDING; the comments and replies fields queue these placeholders so
 * each server response or failure replaces or removes the oldest one. Paging requests 25 items and
 * appends a null entry to an adapter list as a loading row, which the error callbacks remove
 * explicitly.
 */
package com.peldeza.kola.commentdialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.peldeza.kola.advertisement.state.AdvertisementSlot;
import com.peldeza.kola.comment.adapter.CommentAdapter;
import com.peldeza.kola.comment.adapter.ReplyAdapter;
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
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;
import com.peldeza.kola.datalayer.comments.model.UserComment;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetail;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.StringUtils;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener,
        CommentContract.View2, CommentAdapter.CommentListener, ReplyAdapter.OnReplyLikeListener {

    /**
     * Holds only comment placeholders still waiting for a send result, not the displayed list,
     * which lives in commentAdapter.
     */
    private List<UserComment> comments;
    /**
     * Holds only reply placeholders still waiting for a send result; the displayed replies live in
     * replyAdapter.
     */
    private List<ReplyComment> replies;
    Advertisement advertisement;
    TextView likeCountView;
    TextView commentCountView;
    private CommentContract.Presenter presenter;
    private long advertisementId;
    private boolean isLoadingComments;
    private boolean isLoadingReplies;
    private RecyclerView commentsRecycler;
    private RecyclerView repliesRecycler;
    private CommentAdapter commentAdapter;
    private ReplyAdapter replyAdapter;
    private ViewFlipper flipper;
    private EditText commentInput;
    private EditText replyInput;
    private ImageView sendCommentButton;
    private ImageView sendReplyButton;
    private View header;
    private ProgressBar commentsProgress;
    private ProgressBar repliesProgress;
    private RecyclerView.OnScrollListener repliesScrollListener;
    private RecyclerView.OnScrollListener commentsScrollListener;
    /**
     * Id of the comment whose replies are shown; new replies are sent to it and its reply count is
     * bumped in onReplySent.
     */
    private int selectedCommentId;
    ItemNotification notification;

    /**
     * Marks the notification with the DEFAULT target type and target id -1, so onCreateDialog
     * loads the plain first page of comments instead of notification detail.
     */
    public static CommentDialogFragment newInstance(Advertisement advertisement) {
        ItemNotification notification = new ItemNotification();
        notification.setTargetType(ItemNotification.NotifyTargetType.DEFAULT.getValues());
        notification.setTargetId(-1L);
        return newInstanceWithNotification(advertisement, notification);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Told about the updated advertisement after a comment is sent successfully.
     */
    AdvertisementListener listener;

    public void setListener(AdvertisementListener listener) {
        this.listener = listener;
    }

    /**
     * The argument keys written here must match the ones onCreate reads back.
     */
    public static CommentDialogFragment newInstanceWithNotification(Advertisement advertisement, ItemNotification notification) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PREF_ADS_ID", advertisement.getId());
        bundle.putSerializable("NOTIFY", notification);
        bundle.putParcelable("ADS", advertisement);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advertisementId = getArguments().getLong("PREF_ADS_ID");
        advertisement = getArguments().getParcelable("ADS");
        notification = (ItemNotification) getArguments().getSerializable("NOTIFY");
        comments = new ArrayList<>();
        replies = new ArrayList<>();
        // The receiver dismisses while allowing state loss because the broadcast can arrive after
        // the activity has saved its state, when a plain dismiss would throw.
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dismissAllowingStateLoss();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        getActivity().registerReceiver(screenOffReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreate; any exception from unregistering is
            // ignored.
            getActivity().unregisterReceiver(screenOffReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog by hand with a full-screen style and a transparent background, so the
        // layout itself defines the visible area.
        Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.setContentView(R.layout.comment_dialog_fragment);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        commentsProgress = (ProgressBar) dialog.findViewById(R.id.pro_comments_loading);
        repliesProgress = (ProgressBar) dialog.findViewById(R.id.pro_replies_loading);

        flipper = (ViewFlipper) dialog.findViewById(R.id.view_flipper);

        dialog.findViewById(R.id.rl_top_replies).setOnClickListener(this);
        sendCommentButton = (ImageView) dialog.findViewById(R.id.imv_send_comment);
        sendCommentButton.setOnClickListener(this);
        sendReplyButton = (ImageView) dialog.findViewById(R.id.imv_send_reply);
        sendReplyButton.setOnClickListener(this);
        commentInput = (EditText) dialog.findViewById(R.id.edt_comment);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown only while the input has non-whitespace text;
                // sendComment checks this again after trimming.
                if (s.toString().trim().length() > 0) {
                    sendCommentButton.setVisibility(View.VISIBLE);
                } else {
                    sendCommentButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        replyInput = (EditText) dialog.findViewById(R.id.edt_reply);
        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    sendReplyButton.setVisibility(View.VISIBLE);
                } else {
                    sendReplyButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        commentsRecycler = (RecyclerView) dialog.findViewById(R.id.rec_comments);
        commentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the notification target type and the advertisement's comment count
        // along with an empty list; rows arrive later through showComments or
        // showNotificationDetail.
        commentAdapter = new CommentAdapter(getContext(), new ArrayList<>(), notification.getTargetType(),advertisement.getNumberOfComments());

        // A presenter may already have been injected through setPresenter; one is built only when
        // none exists, and it must exist before setListener below.
        if (presenter == null) {
            createPresenter();
        }
        commentAdapter.setListener(presenter);

        // Divider between list items
        commentsRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#FFE2E6E9"))
                .build());
        commentsRecycler.setAdapter(commentAdapter);
        commentAdapter.setCommentListener(this);

        repliesRecycler = (RecyclerView) dialog.findViewById(R.id.rec_replies);
        repliesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        replyAdapter = new ReplyAdapter(getContext(), new ArrayList<>());
        repliesRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#FFE2E6E9"))
                .build());
        repliesRecycler.setAdapter(replyAdapter);
        replyAdapter.setLikeListener(this);

        if (presenter == null) {
            createPresenter();
        }
        replyAdapter.setPresenter(presenter);
        commentsProgress.setVisibility(View.VISIBLE);

        repliesRecycler = (RecyclerView) dialog.findViewById(R.id.rec_replies);
        repliesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Opening from a real notification loads its detail, whose comments are appended in
        // showNotificationDetail; otherwise the first 25 comments are requested, starting from id
        // 0.
        if (notification.getTargetType() != ItemNotification.NotifyTargetType.DEFAULT.getValues()) {
            presenter.loadNotificationDetail(notification);
        } else {
            presenter.loadComments(advertisementId, 0, 25, false);
        }

        header = dialog.findViewById(R.id.vHeader);
        header.setOnClickListener(this);
        likeCountView = (TextView) dialog.findViewById(R.id.tvLikeCount);
        commentCountView = (TextView) dialog.findViewById(R.id.tvCommentCount);
        likeCountView.setText(getResources().getString(R.string.number_like, advertisement.getNumberOfLikes()));
        commentCountView.setText(getResources().getString(R.string.number_comment, advertisement.getNumberOfComments()));
        return dialog;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns from the replies page to the comments page, the reverse of the flip in
            // onCommentDeleted.
            case R.id.rl_top_replies:
                flipper.setInAnimation(getContext(), R.anim.flipper_in_from_left);
                flipper.setOutAnimation(getContext(), R.anim.flipper_out_to_right);
                flipper.showPrevious();
                break;

            case R.id.imv_send_comment:
                try {
                    sendComment();
                } catch (Exception e) {
                }
                break;

            case R.id.imv_send_reply:
                sendReply();
                break;
            case R.id.vHeader:
                try {
                    dismiss();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Clears the input and hands the text to the presenter first, then shows a local placeholder
     * right away instead of waiting for the server.
     */
    private void sendComment() {
        String tempText;
        tempText = commentInput.getText().toString().trim();
        if (tempText.isEmpty()) {
            return;
        }
        FragmentUtils.hideKeyboard(getContext(), commentInput);
        commentInput.setText(StringUtils.EMPTY);
        presenter.sendComment(advertisementId, tempText);


        // Timestamp in epoch seconds, not milliseconds.
        long currentTime = (System.currentTimeMillis() / 1000);
        // Offsetting the item count by Integer.MIN_VALUE gives a negative id: with 3 rows it is
        // -2147483645, and each later send raises it by one as the list grows.
        int id = commentAdapter.getItemCount() + Integer.MIN_VALUE;
        UserComment comment = new UserComment(id, RemoteProfileManager.getInstance().getCachedProfile().getId(), advertisementId, tempText, currentTime);
        comment.setSendStatus(UserComment.SendStatus.SENDING);
        // Falls back to the profile id as text when the cached profile has no user name.
        comment.setUserName(RemoteProfileManager.getInstance().getCachedProfile().getUserName() == null ? String.valueOf(RemoteProfileManager.getInstance().getCachedProfile().getId()) : RemoteProfileManager.getInstance().getCachedProfile().getUserName());
        // The newest placeholder is always last in this list. onCommentSent and
        // removePendingComment take the first element as the pending one, so responses pair with the
        // oldest send.
        comments.add(comment);
        commentAdapter.prependComment(comment);

        // The placeholder is prepended, so scrolling to position 0 brings it into view.
        commentsRecycler.smoothScrollToPosition(0);
    }

    /**
     * Mirrors sendComment for the reply page, sending to the selected comment and appending the
     * placeholder at the end instead of prepending it.
     */
    private void sendReply() {
        String tempText;
        tempText = replyInput.getText().toString().trim();
        if (tempText.isEmpty()) {
            return;
        }
        FragmentUtils.hideKeyboard(getContext(), replyInput);
        replyInput.setText(StringUtils.EMPTY);
        presenter.sendReply(selectedCommentId, tempText);
        long currentTime = (System.currentTimeMillis() / 1000);
        int id = replyAdapter.getItemCount() + Integer.MIN_VALUE;
        ReplyComment comment = new ReplyComment(id, RemoteProfileManager.getInstance().getCachedProfile().getId(), selectedCommentId, tempText, currentTime);
        comment.setUserName(RemoteProfileManager.getInstance().getCachedProfile().getUserName() == null ? String.valueOf(RemoteProfileManager.getInstance().getCachedProfile().getId()) : RemoteProfileManager.getInstance().getCachedProfile().getUserName());
        // Same pairing rule as comments: the reply callbacks use the first element of replies.
        replies.add(comment);
        comment.setSendStatus(ReplyComment.SendStatus.SENDING);
        replyAdapter.addReply(comment);

        // The reply is appended rather than prepended, so the scroll target is found by its index
        // in the adapter list.
        repliesRecycler.smoothScrollToPosition(replyAdapter.getReplies().indexOf(comment));
    }

    @Override
    public void showComments(List<UserComment> comments, boolean isLoadMore) {
        // A continuation page goes through replaceLoadMore; a first page resets the adapter to
        // page 1 and hides the initial spinner.
        if (isLoadMore) {
            commentAdapter.replaceLoadMore(comments);
        } else {
            commentAdapter.setPage(1);
            commentsProgress.setVisibility(View.GONE);
            if (comments != null && !comments.isEmpty()) {
                commentAdapter.appendComments(comments);
            }
        }
        // A page shorter than 25, or none at all, means the server has no more, so scroll-driven
        // loading is detached.
        if (comments == null || comments.size() < 25) {
            commentsRecycler.removeOnScrollListener(commentsScrollListener);
        }
        isLoadingComments = false;
    }

    /**
     * Installs the replies scroll listener at most once; later calls return early while the
     * existing listener stays attached.
     */
    public void setupRepliesPagination() {
        if (repliesScrollListener != null) {
            return;
        }
        repliesScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While a page is in flight, or after a short page set the flag in showReplies,
                // scrolling triggers nothing.
                if (isLoadingReplies) {
                    return;
                }
                LinearLayoutManager lManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = lManager.getChildCount();
                int totalItemCount = lManager.getItemCount();
                // Triggers at the end of the list: with 25 replies, 7 visible and the first
                // visible at position 18, 18 + 7 >= 25 loads the next page.
                if (lManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                    isLoadingReplies = true;
                    // The null entry acts as the loading row, so the last real reply is now second
                    // from the end, which is why getSecondLastReplyId supplies the paging cursor.
                    replyAdapter.getReplies().add(null);
                    replyAdapter.notifyItemInserted(replyAdapter.getItemCount() - 1);
                    presenter.loadReplies(selectedCommentId, replyAdapter.getSecondLastReplyId(), 25, true);
                }
            }
        };
        repliesRecycler.addOnScrollListener(repliesScrollListener);
    }

    @Override
    public void showLoadError(int errorCode, boolean isLoadMore) {
        commentsProgress.setVisibility(View.GONE);
        // On a failed continuation page the null loading row is taken out; remove(null) returns
        // false if it is already gone, and then nothing is redrawn.
        if (isLoadMore && commentAdapter.getComments().remove(null)) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentSent(UserComment comment) {

        // Skips the update once the fragment is detached, since getResources below needs an
        // attached fragment.
        if (!this.isAdded()) return;
        // The oldest placeholder is swapped in place for the server's comment, keeping its row
        // position.
        UserComment tempComment = comments.get(0);
        comments.remove(tempComment);
        int position = commentAdapter.getComments().indexOf(tempComment);
        commentAdapter.getComments().set(position, comment);
        commentAdapter.notifyItemChanged(position);

        // Besides the row itself, the advertisement's comment count and its top comment text and
        // author are updated, then the change goes out on the EventBus and to the listener.
        AdvertisementSlot slot = new AdvertisementSlot(5);
        advertisement.addNumberOfCommnet(1);
        slot.setAdvertisement(advertisement);
        advertisement.setComment(comment.getContent());
        advertisement.setUserNameOfCmTop(comment.getUserName());
        commentCountView.setText(getResources().getString(R.string.number_comment, advertisement.getNumberOfComments()));
        EventBus.getDefault().post(slot);
        if (listener != null) {
            listener.onAdvertisementChanged(advertisement);
        }

    }

    @Override
    public void removePendingComment(int errorCode) {
        // A failed send drops the oldest placeholder from both the pending queue and the displayed
        // list.
        UserComment tempComment = comments.get(0);
        comments.remove(tempComment);
        commentAdapter.getComments().remove(tempComment);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReplySent(ReplyComment comment) {
        // Replaces the oldest pending reply in place, then finds the parent comment in the comment
        // list, raises its reply count by one and scrolls to it.
        ReplyComment tempComment = replies.get(0);
        replies.remove(tempComment);
        int position = replyAdapter.getReplies().indexOf(tempComment);
        replyAdapter.getReplies().set(position, comment);
        replyAdapter.notifyItemChanged(position);

        for (int i = 0; i < commentAdapter.getComments().size(); i++) {
            UserComment userComment = commentAdapter.getComments().get(i);
            if (userComment.getId() == selectedCommentId) {
                userComment.setNumberOfReplies(userComment.getNumberOfReplies() + 1);
                commentAdapter.notifyItemChanged(i);
                commentsRecycler.smoothScrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void removePendingReply(int errorCode) {
        ReplyComment tempComment = replies.get(0);
        replies.remove(tempComment);
        replyAdapter.getReplies().remove(tempComment);
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable throwable) {

    }

    @Override
    public void showReplies(List<ReplyComment> replies, boolean isLoadMore) {
        // A short or missing page sets isLoadingReplies, which makes the replies scroll listener
        // return early, so no further pages are requested.
        if (replies == null || replies.size() < 25) {
            isLoadingReplies = true;
            repliesRecycler.removeOnScrollListener(commentsScrollListener);
        } else {
            isLoadingReplies = false;
        }
        if (isLoadMore) {
            replyAdapter.appendReplies(replies);
        } else {
            repliesProgress.setVisibility(View.GONE);
            // Pagination is installed only after a non-empty first page, so a comment with no
            // replies never gets a scroll listener.
            if (replies != null && !replies.isEmpty()) {
                replyAdapter.setReplies(replies);
                setupRepliesPagination();
            }
        }
    }

    @Override
    public void showRepliesLoadError(int errorCode, boolean isLoadMore) {
        repliesProgress.setVisibility(View.GONE);
        // Only a failed continuation page resets the loading flag, after its null loading row is
        // removed, so scrolling can try again.
        if (isLoadMore && replyAdapter.getReplies().remove(null)) {
            replyAdapter.notifyDataSetChanged();
            isLoadingReplies = false;
        }
    }

    @Override
    public void showNotificationDetail(ItemNotificationDetail detail) {
        // Used instead of showComments when the dialog was opened from a notification.
        commentAdapter.appendComments(detail.getArrComment());
        commentsProgress.setVisibility(View.GONE);
    }

    @Override
    public void onRepliesCount(int count) {
    }

    @Override
    public void onReplyLiked(ReplyComment comment) {
        // Toggles the like: an unliked reply is liked and a liked one is unliked, based on the
        // state the adapter holds.
        if (!comment.isLiked()) {
            presenter.likeReply(comment.getId());
        } else {
            presenter.unlikeReply(comment.getId());
        }
    }

    @Override
    public void onLoadMore(int page) {
        if (presenter == null) {
            createPresenter();
        }
        // Page 1 reloads from the start with cursor 0; higher pages append a null loading row and
        // continue after the last comment id.
        if (page == 1) {
            presenter.loadComments(advertisementId, 0, 25, false);
        } else {
            // A null already in the list means a continuation page is in flight, so a second
            // request is not started.
            if (commentAdapter.getComments().contains(null)) {
                return;
            }

            commentAdapter.getComments().add(null);
            commentAdapter.notifyItemInserted(commentAdapter.getItemCount() - 1);
            presenter.loadComments(advertisementId, commentAdapter.getLastCommentId(), 25, true);
        }
    }

    /**
     * Flips to the replies page for the given comment id, clears the previous comment's replies,
     * and loads its first 25 replies.
     */
    @Override
    public void onCommentDeleted(int id) {
        flipper.setInAnimation(getContext(), R.anim.flipper_in_from_right);
        flipper.setOutAnimation(getContext(), R.anim.flipper_out_to_left);
        flipper.showNext();
        selectedCommentId = id;
        repliesProgress.setVisibility(View.VISIBLE);
        replyAdapter.getReplies().clear();
        replyAdapter.notifyDataSetChanged();
        presenter.loadReplies(selectedCommentId, 0, 25, false);
    }

    @Override
    public void onCommentLiked(UserComment comment) {
        // Same toggle as onReplyLiked, applied to comments.
        if (!comment.isLiked()) {
            presenter.likeComment(comment.getId());
        } else {
            presenter.unlikeComment(comment.getId());
        }
    }

    /**
     * Builds an InteractionPresenter with this fragment as its view; all comment and reply tasks
     * share one CommentRepository, while the notification-detail task gets its own
     * NotificationRepository.
     */
    void createPresenter() {
        CommentRepository commentRepository = new CommentRepository();
        presenter = new InteractionPresenter(this,
                new GetUserCommentsTask(commentRepository),
                new PostCommentTask(commentRepository),
                new GetUserRepliesTask(commentRepository),
                new ReplyToCommentTask(commentRepository),
                new LikeCommentTask(commentRepository),
                new LikeReplyTask(commentRepository),
                new ReportCommentTask(commentRepository),
                new ReportReplyTask(commentRepository),
                new GetNotificationDetailTask(new NotificationRepository()),
                new DeleteReplyTask(commentRepository),
                new HideReplyTask(commentRepository),
                new DeleteCommentTask(commentRepository),
                new HideCommentTask(commentRepository));
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime follows the
     * fragment's.
     */
    BroadcastReceiver screenOffReceiver;

    public interface AdvertisementListener {
        /**
         * Receives the same advertisement instance after onCommentSent has updated its comment
         * count and top comment.
         */
        void onAdvertisementChanged(Advertisement advertisement);
    }
}
