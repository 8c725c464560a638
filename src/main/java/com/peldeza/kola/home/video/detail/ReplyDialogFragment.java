/*
 * Shows the replies to one comment in a full-screen dialog, pages through them as the user
 * scrolls, and lets the user post and like replies. The comment id comes from the arguments bundle
 * built by newInstance, and every server call goes through an InteractionPresenter that reports
 * back through the CommentContract.View2 callbacks. A sent reply appears at once as a local
 * placeholder marked SENDING and is kept in pendingReplies. The oldest pending entry is later
 * swapped for the server's reply, or dropped if sending fails. Paging is driven by a scroll
 * listener plus the loadingMore flag, which both showReplies and showRepliesLoadError update.
 */
package com.peldeza.kola.home.video.detail;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peldeza.kola.commentdialog.CommentContract;
import com.peldeza.kola.commentdialog.InteractionPresenter;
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
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;
import com.peldeza.kola.datalayer.comments.model.UserComment;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetail;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.YoutubeUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReplyDialogFragment extends DialogFragment implements View.OnClickListener, CommentContract.View2, ReplyAdapter.OnReplyLikeListener {
    /**
     * Stores the id under the "comment_id" key, which onCreateDialog reads back before the first
     * load.
     */
    public static ReplyDialogFragment newInstance(int commentId) {
        ReplyDialogFragment fragment = new ReplyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("comment_id", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created lazily by initPresenter unless setPresenter supplies one first. It must exist before
     * the adapter gets it and before replies are loaded.
     */
    private CommentContract.Presenter presenter;
    private RecyclerView replyList;
    private ReplyAdapter adapter;
    private EditText replyInput;
    private ImageView sendButton;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * While true, onScrolled returns at once. It blocks new page requests while one is in flight,
     * and for good once a short page shows there is nothing more to load.
     */
    private boolean loadingMore;
    private int commentId;
    private ProgressBar progressBar;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created here, before onCreateDialog, so it exists before any reply can be
        // sent or confirmed.
        pendingReplies = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.setContentView(R.layout.video_reply_dialog_fragment);
        // Sizing the window to MATCH_PARENT on both axes with a transparent background lets the
        // layout fill the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressBar = dialog.findViewById(R.id.pro_replies_loading);

        dialog.findViewById(R.id.rl_top_replies).setOnClickListener(this);

        sendButton = dialog.findViewById(R.id.imv_send_reply);
        sendButton.setOnClickListener(this);

        replyInput = dialog.findViewById(R.id.edt_reply);
        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so the send button shows only when
                // trimmed text remains. sendReply applies the same trim check.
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
        // This and the later guard both skip creation when a presenter already exists, so at most
        // one presenter is built per dialog.
        if (presenter == null) {
            initPresenter();
        }

        replyList = dialog.findViewById(R.id.rec_replies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        replyList.setLayoutManager(layoutManager);
        adapter = new ReplyAdapter(getActivity(), new ArrayList<>());
        replyList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#FFE2E6E9"))
                .build());
        replyList.setAdapter(adapter);
        adapter.setLikeListener(this);
        if (presenter == null) {
            initPresenter();
        }
        // The adapter needs the presenter, so this must come after the guard above has made sure
        // one exists.
        adapter.setPresenter(presenter);
        replyList = dialog.findViewById(R.id.rec_replies);
        layoutManager = new LinearLayoutManager(getActivity());
        replyList.setLayoutManager(layoutManager);
        // The first page is requested from cursor 0 with a page size of 25. That is the same 25
        // that showReplies uses to detect the last page.
        commentId = getArguments().getInt("comment_id");
        presenter.loadReplies(commentId, 0, 25, false);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both header ids end in dismiss.
            case R.id.vHeader:
                try {
                    dismiss();
                } catch (Exception ex) {

                }
            case R.id.rl_top_replies:
                dismiss();
                break;
            case R.id.imv_send_reply:
                sendReply();
                break;
        }
    }

    /**
     * Runs in a fixed order: hide the keyboard, reset the input, send the text, then show a local
     * placeholder reply. The placeholder is added to pendingReplies before the adapter so that
     * onReplySent and removePendingReply can find it by reference.
     */
    private void sendReply() {
        String text = replyInput.getText().toString().trim();
        if (text.isEmpty()) return;

        FragmentUtils.hideKeyboard(getActivity(), replyInput);
        replyInput.setText(YoutubeUtils.placeholder);
        presenter.sendReply(commentId, text);
        long time = System.currentTimeMillis() / 1000;
        // Temporary negative id until the server returns the stored reply
        int replyId = Integer.MIN_VALUE + adapter.getItemCount();
        ReplyComment reply = new ReplyComment(replyId,
                RemoteProfileManager.getInstance().getCachedProfile().getId(), commentId, text, time);
        // If the cached profile has no user name, the placeholder shows the numeric user id as
        // text.
        String name = RemoteProfileManager.getInstance().getCachedProfile().getUserName() == null ?
                String.valueOf(RemoteProfileManager.getInstance().getCachedProfile().getId())
                : RemoteProfileManager.getInstance().getCachedProfile().getUserName();
        reply.setUserName(name);
        pendingReplies.add(reply);
        reply.setSendStatus(ReplyComment.SendStatus.SENDING);
        adapter.addReply(reply);
    }

    /**
     * Installs the listener only once; later calls return early while scrollListener is set.
     */
    public void addScrollListener() {
        if (scrollListener != null) return;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadingMore) return;
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // Fires when the last visible row reaches the end of the list. For example, 7
                // visible rows starting at position 18 out of 25 gives 7 + 18 >= 25.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    loadingMore = true;
                    // A null entry is appended to the adapter's list and announced as an insert.
                    // showRepliesLoadError removes it again if the request fails.
                    adapter.getReplies().add(null);
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                    // Uses adapter.getSecondLastReplyId() as the paging cursor. At this point the
                    // last entry is the null just added.
                    presenter.loadReplies(commentId, adapter.getSecondLastReplyId(), 25, true);
                }
            }
        };

        replyList.addOnScrollListener(scrollListener);
    }

    private List<ReplyComment> pendingReplies;
    @Override
    public void onReplySent(ReplyComment response) {
        // Pairs the response with the oldest pending placeholder, so replies are matched to
        // confirmations in the order they were sent. The placeholder is found by object identity
        // in the adapter and replaced in place.
        final ReplyComment maybeRemove = pendingReplies.get(0);
        pendingReplies.remove(maybeRemove);
        int position = adapter.getReplies().indexOf(maybeRemove);
        if (position >= 0) {
            adapter.getReplies().set(position, response);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onError2(Throwable e) {

    }

    @Override
    public void removePendingReply(int position) {
        // Removes the oldest pending placeholder from both lists. The position argument is not
        // used.
        final ReplyComment maybeRemove = pendingReplies.get(0);
        pendingReplies.remove(maybeRemove);
        adapter.getReplies().remove(maybeRemove);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removePendingComment(int position) {

    }

    @Override
    public void onRepliesCount(int count) {

    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showComments(List<UserComment> result, boolean isLoadMore) {

    }

    @Override
    public void showReplies(List<ReplyComment> result, boolean isLoadMore) {
        // A null result or one shorter than 25 means the last page has been reached. loadingMore
        // stays true and the listener is removed, so no more page requests are made. If the first
        // page is short, addScrollListener below can still attach the listener, but onScrolled
        // returns early because loadingMore is true.
        if (result == null
                || result.size() < 25) {
            loadingMore = true;
            replyList.removeOnScrollListener(scrollListener);
        } else {
            loadingMore = false;
        }

        if (isLoadMore) {
            adapter.appendReplies(result);
        } else {
            progressBar.setVisibility(View.GONE);
            if (result != null && !result.isEmpty()) {
                adapter.setReplies(result);
                addScrollListener();
            }

        }
    }

    @Override
    public void showNotificationDetail(ItemNotificationDetail detail) {

    }

    @Override
    public void showLoadError(int errorCode, boolean isLoadMore) {

    }

    @Override
    public void showRepliesLoadError(int errorCode, boolean isLoadMore) {
        progressBar.setVisibility(View.GONE);
        if (isLoadMore) {
            // On a failed page load, only a trailing null entry is removed. Clearing loadingMore
            // lets the next scroll retry.
            int last = adapter.getReplies().size() - 1;
            if (last >= 0 && adapter.getReplies().get(last) == null) {
                adapter.getReplies().remove(last);
                adapter.notifyItemRemoved(last);
            }
            loadingMore = false;
        }
    }

    @Override
    public void onCommentSent(UserComment response) {

    }

    @Override
    public void onReplyLiked(ReplyComment reply) {

        // Branches on the like state the reply has when this is called: a reply not yet liked is
        // liked, and a liked one is unliked.
        if (!reply.isLiked()) {
            presenter.likeReply(reply.getId());
        } else {
            presenter.unlikeReply(reply.getId());
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Every comment and reply task shares one CommentRepository. Only the notification-detail task
     * uses its own NotificationRepository. The fragment passes itself as the presenter's view.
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
