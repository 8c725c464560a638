/*
 * Shows a feed of user comments in a RecyclerView, where a null entry in the list stands for a
 * loading row and every other entry is bound to a comment row. Each comment row shows the author,
 * the time, the text, likes, a send-progress spinner and a load-more link, and the row at position
 * 0 also shows an inline preview of its first reply. Paging, liking and opening replies are passed
 * out through CommentListener. Deleting and reporting go to the presenter set with setListener.
 * Like counts and reply lists are changed in place on the model objects, so the next bind shows
 * the new state.
 */
package com.peldeza.kola.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldeza.kola.commentdialog.CommentContract;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;
import com.peldeza.kola.datalayer.comments.model.UserComment;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.news.R;
import com.peldeza.kola.report.ReportComment;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.TimeAgo;
import com.peldeza.kola.util.YoutubeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The backing list is the caller's own List instance, so outside changes to it must be followed by
 * a notify call. Both setListener and setCommentListener should be called before rows are clicked.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserComment> comments;
    private Context context;
    private CommentListener commentListener;
    private int pageSize;
    /**
     * Server-side comment total; only the difference from the loaded size is shown, and
     * removeComment keeps it from going below zero.
     */
    private int totalCount;
	/**
	 * Receives delete and report calls from the comment and reply menus; menu actions dereference
	 * it without a null check, so it must be set first.
	 */
	CommentContract.Presenter presenter;
    /**
     * Last page number asked for; each load-more click adds one before passing it to onLoadMore,
     * so set the start page with setPage.
     */
    public int page;

	public void setListener(CommentContract.Presenter listener) {
		this.presenter = listener;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Callbacks to the host screen; replyButton, replyCountText and loadRepliesText all report the
	 * comment id through onCommentDeleted.
	 */
	public interface  CommentListener{
        void onLoadMore(int page);
        void onCommentDeleted(int id);
        void onCommentLiked(UserComment userComment);
        void onReplyLiked(ReplyComment replyComment);
    }

    public CommentAdapter(Context context, List<UserComment> comments, int pageSize, int totalCount){
        this.comments = comments;
        this.context = context;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    public void setCommentListener(CommentListener listener){
        this.commentListener = listener;
    }

    /**
     * With an empty list this returns 0; otherwise it reads the id of the entry two places from
     * the end.
     */
    public int getLastCommentId(){
        if(comments.size() == 0){
            return 0;
        }else{
            return comments.get(comments.size() - 2).getId();
        }
    }

    public void prependComment(UserComment comment){
        comments.add(0, comment);
        notifyDataSetChanged();
    }

    public void appendComment(UserComment comment){
        comments.add(comment);
        notifyDataSetChanged();
    }

    /**
     * Drops the row and counts one fewer on the server total, clamped at 0, so the load-more text
     * stays consistent with what was already shown.
     */
    public void removeComment(int position){
        comments.remove(position);
        totalCount--;
        if(totalCount <= 0){
            totalCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the trailing loading row for the next page: the last entry is assumed to be the null
     * placeholder that getItemViewType maps to the progress layout.
     */
    public void replaceLoadMore(List<UserComment> newComments) {
        comments.remove(getItemCount() - 1);
        // After removal getItemCount equals the old index of the placeholder; with 11 rows the
        // placeholder at 10 is removed and position 10 is notified.
        notifyItemRemoved(getItemCount());
        // An empty or null page still removes the loading row, so the spinner goes away even when
        // nothing new arrived.
        if(newComments == null || newComments.isEmpty()){
            return;
        }
        removeDuplicates(newComments);
        comments.addAll(newComments);
        notifyDataSetChanged();
    }

    /**
     * Duplicates are stripped from the given list itself before adding, so the caller's list is
     * changed too.
     */
    public void appendComments(List<UserComment> comments) {
        removeDuplicates(comments);
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Removes from loadedComments every entry whose id matches an already loaded comment;
     * comparison is by id, checking each new entry against each existing one.
     */
    public void removeDuplicates(List<UserComment> loadedComments) {
        List<UserComment> duplicates = new ArrayList<>();
        // Nothing is loaded yet, so no entry can be a duplicate and loadedComments is left
        // untouched.
        if(comments == null || comments.isEmpty()){
            return;
        }
        for (UserComment comment : loadedComments) {
            for (UserComment comment2 : comments) {
                if(comment.getId() == comment2.getId()){
                    duplicates.add(comment);
                }
            }
        }
        loadedComments.removeAll(duplicates);
    }

    public List<UserComment> getComments() {
        return comments;
    }

    /**
     * Null entries are loading placeholders (type 2); every real comment is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        UserComment comment = comments.get(position);
        if(comment != null){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            View row = LayoutInflater.from(context).inflate(R.layout.user_comment_item, parent, false);
            return new CommentHolder(row);
        } else {
            View row = LayoutInflater.from(context).inflate(R.layout.load_more_comment_progress, parent, false);
            return new LoadMoreHolder(row);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Loading rows need no binding, so only comment rows get data.
        if(holder instanceof CommentHolder){
            // bind comment to view holder
            final CommentHolder commentHolder = (CommentHolder) holder;
            final UserComment userComment = comments.get(position);
            commentHolder.timeText.setText(TimeAgo.formatTimeAgo(context, userComment.getDateTime()));
            commentHolder.userNameText.setText(userComment.getUserName());
            commentHolder.commentText.setText(userComment.getContent());
            // Until a comment is confirmed sent, reply and like are hidden and the spinner is
            // shown, so no action can target a comment with no server id yet.
            if (userComment.getSendStatus() == UserComment.SendStatus.SENT_SUCCESS){
                commentHolder.sendingProgress.setVisibility(View.GONE);
                commentHolder.replyButton.setVisibility(View.VISIBLE);
                commentHolder.likeButton.setVisibility(View.VISIBLE);
            }else {
                commentHolder.sendingProgress.setVisibility(View.VISIBLE);
                commentHolder.replyButton.setVisibility(View.GONE);
                commentHolder.likeButton.setVisibility(View.GONE);

            }
            // if count like greater than 0 will show like count, otherwise will not show
            if((userComment.getNumberOfLikes()) > 0){
                commentHolder.likeCountText.setVisibility(View.VISIBLE);
                commentHolder.likeCountText.setText((userComment.getNumberOfLikes()) + "");
            }else {
                commentHolder.likeCountText.setVisibility(View.GONE);
            }
            // Only the first row shows the inline reply preview, and only when it has at least one
            // reply loaded.
            if(position !=0 || userComment.getReplyComment() == null || userComment.getReplyComment().isEmpty()) {
                commentHolder.replyContainer.setVisibility(View.GONE);
            } else {
                commentHolder.replyContainer.setVisibility(View.VISIBLE);
                // bind the first reply into the reply container
                bindReplies(userComment, userComment.getNumberOfReplies(), userComment.getReplyComment(), commentHolder, commentListener);
            }


            // liked color
            setLikedColor(commentHolder.likeButton,userComment.isLiked());

            // The reply count link shows only when replies exist but the preview is hidden, so the
            // two never appear together.
            if(userComment.getNumberOfReplies()>0 && commentHolder.replyContainer.getVisibility() == View.GONE){
                commentHolder.replyCountText.setVisibility(View.VISIBLE);
                commentHolder.replyCountText.setText(context.getResources().getString(R.string.view_x_otherreply,""+userComment.getNumberOfReplies()));
            } else {
                commentHolder.replyCountText.setVisibility(View.GONE);
            }

            // The load-more link goes on the last row only while the server total exceeds what is
            // loaded; for example, with totalCount 25 and 10 loaded, the last row offers 15 more.
            if(totalCount - getComments().size() > 0 && position == getComments().size() - 1){
                commentHolder.loadMoreText.setVisibility(View.VISIBLE);
                commentHolder.loadMoreText.setText(context.getString(R.string.show_x_more_comment, totalCount - getComments().size()));
            } else {
                commentHolder.loadMoreText.setVisibility(View.GONE);
            }

            commentHolder.loadMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commentListener != null){
                        // The page counter is advanced before the callback, so the listener gets
                        // the page to fetch next.
                        page = page+ 1;
                        commentListener.onLoadMore(page);
                    }
                }
            });
            commentHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.onCommentDeleted(userComment.getId());
                    }
                }
            });
            commentHolder.replyCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.onCommentDeleted(userComment.getId());
                    }
                }
            });

            commentHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before the local toggle and is called without a null
                    // check. The flip then moves the count by one and the row is rebound through
                    // notifyItemChanged.
                    commentListener.onCommentLiked(userComment);
                    // Toggle the like state of the selected comment
                    boolean liked = !userComment.isLiked();
                    if (liked) {
                        userComment.setNumberOfLikes(userComment.getNumberOfLikes() + 1);
                    } else {
                        userComment.setNumberOfLikes(userComment.getNumberOfLikes() - 1);
                    }
                    userComment.setLiked(liked);
                    notifyItemChanged(position);

                }
            });
            commentHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu resource is chosen when it opens, comparing the cached profile id
                    // with the comment author, so own comments get my_comment_action and others
                    // get comment_action.
                    final PopupMenu popupMenu = new PopupMenu(context, v,Gravity.RIGHT);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();
                            switch (id) {
                                case R.id.action_copy:
                                    YoutubeUtils.copyToClipboard(context, userComment.getContent());
                                    break;
                                case R.id.action_delete:
                                    // The row is removed locally before the server delete is
                                    // issued; the presenter call has no callback, so the row is
                                    // not restored if the server fails.
                                    removeComment(position);
                                    presenter.deleteComment(userComment.getId());
                                    break;
                                case R.id.action_report:

                                    // A completed report sends the reason id through
                                    // presenter.editComment, shows a confirmation, and then hides
                                    // the reported comment by removing its row.
                                    ReportComment reportComment = new ReportComment(context, userComment.getId(), ReportComment.TargetType.COMMENT,
                                            new ReportComment.OnReportListener() {
                                                @Override
                                                public void onReported(long commentId, ReportComment.Reason reason, ReportComment.TargetType type) {
                                                    presenter.editComment(commentId, String.valueOf(reason.getId()));
                                                    Dialogs.showReportSuccessDialog(context);
                                                    removeComment(position);
                                                }
                                            });
                                    reportComment.show();
                                    break;
                            }
                            return false;
                        }
                    });
                    // The Activity cast requires this adapter's Context to be an Activity.
                    if(RemoteProfileManager.getInstance().getCachedProfile().getId() != null
                            && RemoteProfileManager.getInstance().getCachedProfile().getId() == userComment.getUserId()){
                        ((Activity)context).getMenuInflater().inflate(R.menu.my_comment_action, popupMenu.getMenu());
                    } else {
                        ((Activity) context).getMenuInflater().inflate(R.menu.comment_action, popupMenu.getMenu());
                    }

                    popupMenu.show();
                }
            });
        }
    }

    /**
     * Blue text marks a liked item and black an unliked one, for both comments and the reply
     * preview.
     */
    private void setLikedColor(TextView likeButton, boolean liked) {
        if(liked) {
            likeButton.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.blue));
        } else {
            likeButton.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Binds only the first element of replyComments into the preview views; replyComments must be
     * non-empty, which the caller checks.
     */
    private void bindReplies(final UserComment userComment, int totalReply, final List<ReplyComment> replyComments, final CommentHolder holder, final CommentListener listener){

        final ReplyAdapter.ReplyViewHolder replyHolder = holder.replyHolder;
        final ReplyComment firstReply = replyComments.get(0);
        replyHolder.timeText.setText(TimeAgo.formatTimeAgo(context, firstReply.getDateTime()));
        replyHolder.userNameText.setText(firstReply.getUserName()+"");
        replyHolder.commentText.setText(firstReply.getContent());
        replyHolder.sendingProgress.setVisibility(View.GONE);
        replyHolder.likeText.setVisibility(View.VISIBLE);
        // The link counts the replies not shown: with totalReply 4 it reads 3 others, and with
        // totalReply 1 it is hidden.
        replyHolder.loadRepliesText.setVisibility(totalReply>1? View.VISIBLE: View.GONE);
        replyHolder.loadRepliesText.setText(context.getResources().getString(R.string.view_x_otherreply,String.valueOf(totalReply-1)));

        // Asks the host to open this comment's replies, through the same callback used by the
        // reply button.
        replyHolder.loadRepliesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCommentDeleted(userComment.getId());
                }
            }
        });

        // if count like greater than 0 will show like count, otherwise will not show
        if((firstReply.getNumberOfLikes()) > 0){
            replyHolder.likeCountText.setVisibility(View.VISIBLE);
            replyHolder.likeCountText.setText((firstReply.getNumberOfLikes()) + "");
        } else {
            replyHolder.likeCountText.setVisibility(View.GONE);
        }

        //bind like text color
        setLikedColor(replyHolder.likeText, firstReply.isLiked());

        // Unlike the comment like, this updates the preview views in place instead of calling
        // notifyItemChanged, so the count and color change without a full rebind.
        replyHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onReplyLiked(firstReply);
                }
                // Toggle the like state of the selected comment
                boolean liked = !firstReply.isLiked();
                if (liked) {
                    firstReply.setNumberOfLikes(firstReply.getNumberOfLikes() + 1);
                } else {
                    firstReply.setNumberOfLikes(firstReply.getNumberOfLikes() - 1);
                }
                firstReply.setLiked(liked);

                // if count like greater than 0 will show like count, otherwise will not show
                if((firstReply.getNumberOfLikes()) > 0){
                    replyHolder.likeCountText.setVisibility(View.VISIBLE);
                    replyHolder.likeCountText.setText((firstReply.getNumberOfLikes()) + "");
                } else {
                    replyHolder.likeCountText.setVisibility(View.GONE);
                }

                //bind like text color
                setLikedColor(replyHolder.likeText,firstReply.isLiked());


            }
        });

        replyHolder.moreMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popupMenu = new PopupMenu(context, v,Gravity.RIGHT);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch (id) {
                            case R.id.action_copy:
                                YoutubeUtils.copyToClipboard(context, firstReply.getContent());
                                break;
                            case R.id.action_delete:
                                // Clearing the comment's own reply list makes the next bind of
                                // this row take the empty branch and keep the preview hidden.
                                holder.replyContainer.setVisibility(View.GONE);
                                replyComments.clear();
                                CommentAdapter.this.presenter.deleteReply(firstReply.getId());
                                break;
                            case R.id.action_report:
                                ReportComment reportReply = new ReportComment(context, firstReply.getId(), ReportComment.TargetType.REPLY,
                                        new ReportComment.OnReportListener() {
                                            @Override
                                            public void onReported(long replyId, ReportComment.Reason reason, ReportComment.TargetType type) {
                                                // Reports the reply through presenter.editReply,
                                                // then hides and clears the preview just as a delete
                                                // does.
                                                CommentAdapter.this.presenter.editReply(replyId, String.valueOf(reason.getId()));
                                                Dialogs.showReportSuccessDialog(context);
                                                holder.replyContainer.setVisibility(View.GONE);
                                                replyComments.clear();
                                            }
                                        });
                                reportReply.show();
                                break;
                        }
                        return false;
                    }
                });
                if(RemoteProfileManager.getInstance().getCachedProfile().getId() != null
                        && RemoteProfileManager.getInstance().getCachedProfile().getId() == firstReply.getUserId()){
                    ((Activity)context).getMenuInflater().inflate(R.menu.my_comment_action, popupMenu.getMenu());
                } else {
                    ((Activity) context).getMenuInflater().inflate(R.menu.comment_action, popupMenu.getMenu());
                }
                popupMenu.show();
            }
        });

    }

    /**
     * Holds the progress layout shown for a null placeholder entry; it needs no fields because
     * nothing is bound to it.
     */
    public static class LoadMoreHolder extends RecyclerView.ViewHolder{
        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

	/**
	 * Every view is looked up once when the holder is created, so binding only sets values and
	 * listeners.
	 */
	public static class CommentHolder extends RecyclerView.ViewHolder {
		public TextView commentText;
		public TextView userNameText;
		public TextView loadMoreText;
		public TextView timeText;
		public TextView likeCountText;
		public TextView replyCountText;
		public TextView replyButton;
		public ProgressBar sendingProgress;
		public TextView likeButton;
		public ImageView menuButton;
		public FrameLayout replyContainer;
        public ReplyAdapter.ReplyViewHolder replyHolder;

        public CommentHolder(View itemView) {
			super(itemView);
			commentText = (TextView) itemView.findViewById(R.id.tv_comment);
			userNameText = (TextView) itemView.findViewById(R.id.tv_user_name);
			loadMoreText = (TextView) itemView.findViewById(R.id.tv_load_comment);
			timeText = (TextView) itemView.findViewById(R.id.tv_util_now);
			likeCountText = (TextView) itemView.findViewById(R.id.tv_comment_like_count);
			replyButton = (TextView) itemView.findViewById(R.id.tv_reply);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pro_sending);
			likeButton = (TextView) itemView.findViewById(R.id.tv_like);
			menuButton = (ImageView) itemView.findViewById(R.id.imv_menu_more);
			replyContainer = (FrameLayout) itemView.findViewById(R.id.fmRootReply);
            // The reply preview holder looks up its views inside replyContainer, so bindReplies
            // fills the preview embedded in this row.
            replyHolder = new ReplyAdapter.ReplyViewHolder(replyContainer);
            replyCountText = (TextView) itemView.findViewById(R.id.tvNumberOfReply);
        }
    }
}
