/*
 * Shows the comment thread under a video advertisement, pages through it, and lets the user post
 * comments and like comments and replies. The advertisement comes from the arguments bundle and
 * supplies both the thread id and the starting comment count. Server work goes through an
 * InteractionPresenter and comes back through the CommentContract.View2 callbacks. A posted
 * comment appears at once as a local SENDING placeholder kept in pendingComments, and the oldest
 * placeholder is later replaced or dropped. After a confirmed post, the advertisement is updated,
 * broadcast on the EventBus, and passed to an optional callback.
 */
package com.peldeza.kola.home.video.detail;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.peldeza.kola.advertisement.state.AdvertisementSlot;
import com.peldeza.kola.commentdialog.CommentContract;
import com.peldeza.kola.commentdialog.InteractionPresenter;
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
import com.peldeza.kola.util.YoutubeUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentFragment extends Fragment implements View.OnClickListener, CommentContract.View2, CommentAdapter.CommentListener, ReplyAdapter.OnReplyLikeListener {

    public static VideoCommentFragment newInstance(Advertisement advertisement) {
        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle args = new Bundle();
        // Stored as a Parcelable under "ADS", which onCreate reads back.
        args.putParcelable("ADS", advertisement);
        fragment.setArguments(args);
        return fragment;
    }

    private CommentContract.Presenter presenter;
    private RecyclerView commentList;
    private CommentAdapter adapter;
    private EditText commentInput;
    private ImageView sendButton;
    private RecyclerView.OnScrollListener scrollListener;
    private boolean loading;
    /**
     * Placeholders still waiting for confirmation, oldest first. Responses are matched to them in
     * that order.
     */
    private List<UserComment> pendingComments;
    Advertisement advertisement;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads advertisement for the adapter and the first
        // load.
        advertisement = getArguments().getParcelable("ADS");
        pendingComments = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.video_comment_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sendButton = view.findViewById(R.id.imv_send_comment);
        sendButton.setOnClickListener(this);

        commentInput = view.findViewById(R.id.edt_comment);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        commentList = view.findViewById(R.id.rec_comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        commentList.setLayoutManager(layoutManager);
        // The adapter is seeded with the advertisement's current comment count.
        adapter = new CommentAdapter(getActivity(), new ArrayList<>(),ItemNotification.NotifyTargetType.DEFAULT.getValues(),advertisement.getNumberOfComments());
        // The presenter is created before being set as the adapter's listener. The second guard
        // below does nothing once one exists.
        if (presenter == null) {
            initPresenter();
        }
        adapter.setListener(presenter);
        commentList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#FFE2E6E9"))
                .build());
        commentList.setAdapter(adapter);
        adapter.setCommentListener(this);
        if (presenter == null) {
            initPresenter();
        }
        // The first page starts from cursor 0 with a page size of 25, matching the short-page
        // check in showComments.
        presenter.loadComments(advertisement.getId(), 0, 25, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_send_comment:
                // Any exception thrown while sending is caught and dropped, so a tap can never
                // crash the fragment.
                try {
                    sendComment();
                } catch (Exception ex) {

                }

                break;
        }
    }

    /**
     * Hides the keyboard, resets the input, sends the text, then shows a local placeholder with a
     * temporary id. The placeholder goes into pendingComments before the adapter so onCommentSent
     * and removePendingComment can find it by reference.
     */
    private void sendComment() {
        String text = commentInput.getText().toString().trim();
        if (text.isEmpty()) return;

        FragmentUtils.hideKeyboard(getActivity(), commentInput);
        commentInput.setText(YoutubeUtils.placeholder);
        presenter.sendComment(advertisement.getId(), text);
        long time = System.currentTimeMillis() / 1000;
        // Temporary negative id until the server returns the stored comment
        int commentId = Integer.MIN_VALUE + adapter.getItemCount();
        UserComment comment = new UserComment(commentId,
                RemoteProfileManager.getInstance().getCachedProfile().getId(), advertisement.getId(), text, time);
        comment.setSendStatus(UserComment.SendStatus.SENDING);
        // If the cached profile has no user name, the numeric user id is shown instead.
        String name = RemoteProfileManager.getInstance().getCachedProfile().getUserName() == null ?
                String.valueOf(RemoteProfileManager.getInstance().getCachedProfile().getId())
                : RemoteProfileManager.getInstance().getCachedProfile().getUserName();
        comment.setUserName(name);
        pendingComments.add(comment);
        adapter.appendComment(comment);
        // After appending, the list scrolls smoothly back to position 0.
        commentList.smoothScrollToPosition(0);
    }

    @Override
    public void showComments(List<UserComment> result, boolean isLoadMore) {
        // A load-more result goes to replaceLoadMore. A first-page result resets the adapter to
        // page 1 and appends only when there is at least one comment.
        if (isLoadMore) {
            adapter.replaceLoadMore(result);

        } else {

            adapter.setPage(1);
            if (result != null && !result.isEmpty()) {
                adapter.appendComments(result);
            }
        }

        // A null result or fewer than 25 items marks the last page. The loading flag is cleared in
        // every case.
        if (result == null
                || result.size() < 25) {
            commentList.removeOnScrollListener(scrollListener);
        }
        loading = false;
    }



    @Override
    public void showLoadError(int errorCode, boolean isLoadMore) {
        // List.remove(Object) drops the first null entry and returns whether one was found. The
        // list is refreshed only in that case.
        if (isLoadMore && adapter.getComments().remove(null)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRepliesLoadError(int errorCode, boolean isLoadMore) {

    }

    /**
     * Called before the adapter flips the like, so a liked comment is unliked.
     */
    @Override
    public void onCommentLiked(UserComment comment) {
        if (!comment.isLiked()) {
            presenter.likeComment(comment.getId());
        } else {
            presenter.unlikeComment(comment.getId());
        }
    }

    @Override
    public void onCommentSent(UserComment response) {
        // Returns early if the fragment is no longer attached, so a late confirmation does not
        // touch the view or the advertisement.
        if (!isAdded()) return;
        if (!pendingComments.isEmpty()) {
            // Replaces the oldest pending placeholder, found by identity, with the server's
            // comment at the same position.
            final UserComment maybeRemove = pendingComments.get(0);
            pendingComments.remove(maybeRemove);
            int position = adapter.getComments().indexOf(maybeRemove);
            if (position >= 0) {
                adapter.getComments().set(position, response);
                adapter.notifyItemChanged(position);
            }
        }

        //update view data
        AdvertisementSlot slot = new AdvertisementSlot(5);
        // After each confirmed post, the advertisement's comment count goes up by one, and its top
        // comment and its author are set from the response. It is then posted on the default
        // EventBus inside an AdvertisementSlot.
        advertisement.addNumberOfCommnet(1);
        slot.setAdvertisement(advertisement);
        advertisement.setComment(response.getContent());
        advertisement.setUserNameOfCmTop(response.getUserName());
        org.greenrobot.eventbus.EventBus.getDefault().post(slot);

        // callback is package-visible and stays null unless code in this package assigns it. In
        // that case the update is skipped.
        if (callback != null) {
            callback.onAdvertisementSelected(advertisement);
        }
    }

    @Override
    public void onError2(Throwable e) {

    }

    @Override
    public void removePendingComment(int position) {
        // Does nothing when no comment is pending. Otherwise it drops the oldest placeholder; the
        // position argument is not used.
        if (pendingComments.isEmpty()) return;
        final UserComment maybeRemove = pendingComments.get(0);
        pendingComments.remove(maybeRemove);
        adapter.getComments().remove(maybeRemove);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removePendingReply(int position) {

    }

    @Override
    public void onRepliesCount(int count) {

    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showReplies(List<ReplyComment> result, boolean isLoadMore) {

    }

    @Override
    public void showNotificationDetail(ItemNotificationDetail detail) {
        // The comments from the notification detail are appended to the adapter.
        adapter.appendComments(detail.getArrComment());
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public void refresh() {

    }

    @Override
    public void onReplySent(ReplyComment response) {

    }

    @Override
    public void onReplyLiked(ReplyComment reply) {
        // Not liked yet means like; already liked means unlike. The state is read as it is at call
        // time.
        if (!reply.isLiked()) {
            presenter.likeReply(reply.getId());
        } else {
            presenter.unlikeReply(reply.getId());
        }


    }

    AdvertisementCallback callback;

    @Override
    public void onLoadMore(int currentPage) {
        if (presenter == null) {
            initPresenter();
        }
        if (currentPage == 1) {
            presenter.loadComments(advertisement.getId(), 0, 25, false);
        } else {
            // If a null entry is already present, a page request is in flight, so this call
            // returns without asking again.
            if (adapter.getComments().contains(null)) return;
            adapter.getComments().add(null);
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            presenter.loadComments(advertisement.getId(), adapter.getLastCommentId(), 25, true);
        }
    }

    @Override
    public void onCommentDeleted(int position) {
        // The position value received here is passed on as the reply dialog's comment id.
        ReplyDialogFragment dialogFragment = ReplyDialogFragment.newInstance(position);
        dialogFragment.show(getFragmentManager(), "VideoReplyDialogFragment");
    }

    public interface AdvertisementCallback {
        void onAdvertisementSelected(Advertisement advertisement);
    }

    /**
     * All comment and reply tasks share one CommentRepository. The notification-detail task gets a
     * NotificationRepository.
     */
    void initPresenter() {
        CommentRepository repository = new CommentRepository();
        presenter = new InteractionPresenter(this,
                new GetUserCommentsTask(repository),
                new PostCommentTask(repository),
                new GetUserRepliesTask(repository),
                new ReplyToCommentTask(repository),
                new LikeCommentTask(repository),
                new LikeReplyTask(repository),
                new ReportCommentTask(repository),
                new ReportReplyTask(repository),
                new GetNotificationDetailTask(new NotificationRepository()),
                new DeleteReplyTask(repository),
                new HideReplyTask(repository),
                new DeleteCommentTask(repository),
                new HideCommentTask(repository)
        );
    }
}
