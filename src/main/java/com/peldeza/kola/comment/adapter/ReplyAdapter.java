/*
 * Feeds a RecyclerView from a list of replies in which a null entry stands for a load-more
 * progress row. Rows for real replies show time, author, text, send state and like count, and
 * handle like toggling plus a popup menu for report, copy and delete. The adapter keeps the list
 * reference it was given, so setReplies, addReply, removeReply and appendReplies change the
 * caller's list and then notify the view. Likes are applied to the ReplyComment locally right
 * after likeListener is told, while report and delete go through presenter, which must be set
 * before those menu items are chosen.
 */
package com.peldeza.kola.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldeza.kola.commentdialog.CommentContract;
import com.peldeza.kola.datalayer.comments.model.ReplyComment;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.news.R;
import com.peldeza.kola.report.ReportComment;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.TimeAgo;
import com.peldeza.kola.util.YoutubeUtils;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows, colours, popup menus and dialogs; the more-menu code casts it to
     * Activity, so it must be one when that button is tapped.
     */
    private Context context;

    /**
     * Ordered rows; a null entry is rendered as a load-more row (view type 2).
     */
    private List<ReplyComment> replies;

    /**
     * May be null, in which case a like click only updates the reply locally.
     */
    private OnReplyLikeListener likeListener;
    /**
     * Receives editReply on a confirmed report and deleteReply on delete; it is not null-checked
     * before use.
     */
    CommentContract.Presenter presenter;

    public void setPresenter(CommentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setLikeListener(OnReplyLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public ReplyAdapter(Context context, List<ReplyComment> replies) {
        this.replies = replies;
        this.context = context;
    }

    /**
     * Get the ID of the second-to-last entry in the replies list
     * @return that reply id, or 0 when the list has fewer than two entries
     */
    public int getSecondLastReplyId() {
        // Example: with [r1, r2, null], size 3 gives index 1, so r2's id is returned, which is the
        // last real reply when a trailing placeholder is present.
        if (replies.size() < 2) {
            return 0;
        }
        return replies.get(replies.size() - 2).getId();
    }

    public void setReplies(List<ReplyComment> replies) {
        // Replaces the reference, so later add and remove calls mutate this passed-in list.
        this.replies = replies;
        notifyDataSetChanged();
    }

    public void addReply(ReplyComment reply) {
        // Index 0 puts the new reply at the top; the whole list is refreshed rather than a single
        // insert.
        this.replies.add(0, reply);
        notifyDataSetChanged();
    }

    public void removeReply(int pos) {
        // pos must be in 0..size-1, otherwise List.remove throws IndexOutOfBoundsException.
        this.replies.remove(pos);
        notifyDataSetChanged();
    }

    public void appendReplies(List<ReplyComment> replies) {
        // Precondition: the list is not empty; its last entry is dropped whatever it is, on the
        // assumption that it is the load-more placeholder.
        this.replies.remove(this.getItemCount()-1);
        // After the removal the count equals the removed index. Example: 11 rows, index 10
        // removed, count now 10, so notifyItemRemoved(10).
        notifyItemRemoved(this.getItemCount());

        // For a null or empty page only the placeholder is removed, so no load-more row remains.
        if (replies != null && !replies.isEmpty()) {
            this.replies.addAll(replies);
            notifyDataSetChanged();
        }
    }

    public List<ReplyComment> getReplies() {
        return replies;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for a reply and type 2 for a null placeholder; onCreateViewHolder branches on
        // these values.
        return (replies.get(position) != null) ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // if it is a reply cell view holder
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.user_reply_item, parent, false);
            return new ReplyViewHolder(view);
        }

        // if it is load more cell view holder
        View view = LayoutInflater.from(context).inflate(
                R.layout.load_more_comment_progress, parent, false);
        // Any view type other than 1 gets the load-more layout.
        return new LoadMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Load-more holders need no binding; only reply rows are filled in.
        if (holder instanceof ReplyViewHolder) {
            final ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
            final ReplyComment reply = replies.get(position);
            viewHolder.timeText.setText(TimeAgo.formatTimeAgo(context, reply.getDateTime()));
            viewHolder.userNameText.setText(reply.getUserName());
            viewHolder.commentText.setText(reply.getContent());


            // Any status other than SENT_SUCCESS shows the spinner and hides the like action, so
            // an unsent reply cannot be liked. Both branches set visibility because holders are
            // recycled.
            if (reply.getSendStatus() == ReplyComment.SendStatus.SENT_SUCCESS) {
                viewHolder.sendingProgress.setVisibility(View.GONE);
                viewHolder.likeText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sendingProgress.setVisibility(View.VISIBLE);
                viewHolder.likeText.setVisibility(View.GONE);
            }

            // The count is hidden at zero or below; "" + n turns the int into decimal text.
            if (reply.getNumberOfLikes() > 0) {
                viewHolder.likeCountText.setVisibility(View.VISIBLE);
                viewHolder.likeCountText.setText("" + reply.getNumberOfLikes());
            }
            else {
                viewHolder.likeCountText.setVisibility(View.GONE);
            }

            setLikeTextColor(viewHolder.likeText, reply.isLiked());
            viewHolder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before the local toggle, so it sees the reply's previous
                    // isLiked value.
                    if (likeListener != null)
                        likeListener.onReplyLiked(reply);

                    // Example: a liked reply with 3 likes becomes unliked with 2, the text turns
                    // black, and the count stays visible because 2 > 0; at 1 to 0 the count is
                    // hidden.
                    boolean isLiked = !reply.isLiked();
                    if (isLiked)
                        reply.setNumberOfLikes(reply.getNumberOfLikes() + 1);
                    else
                        reply.setNumberOfLikes(reply.getNumberOfLikes() - 1);
                    reply.setLiked(isLiked);
                    setLikeTextColor(viewHolder.likeText, reply.isLiked());

                    if (reply.getNumberOfLikes() > 0) {
                        viewHolder.likeCountText.setVisibility(View.VISIBLE);
                        viewHolder.likeCountText.setText("" + reply.getNumberOfLikes());
                    }
                    else {
                        viewHolder.likeCountText.setVisibility(View.GONE);
                    }
                }
            });

            viewHolder.moreMenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu is anchored to the tapped button and aligned to the right.
                    final PopupMenu popupMenu = new PopupMenu(context, view, Gravity.RIGHT);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Report opens a reason dialog, copy puts the text on the clipboard,
                            // and delete removes the row and asks the presenter to delete it.
                            switch (item.getItemId()) {
                                case R.id.action_report:
                                    new ReportComment(context, reply.getId(), ReportComment.TargetType.REPLY, new ReportComment.OnReportListener() {
                                        @Override
                                        public void onReported(long id, ReportComment.Reason reason, ReportComment.TargetType type) {
                                            // The chosen reason's id is sent to the presenter as a
                                            // String, and a success dialog is shown before the row
                                            // is removed.
                                            presenter.editReply(id, String.valueOf(reason.getId()));
                                            Dialogs.showReportSuccessDialog(context);
                                            // Removes the row at the reply's current position.
                                            int currentPos = replies.indexOf(reply);
                                            // A -1 index means the reply is no longer in the list,
                                            // so nothing is removed.
                                            if (currentPos != -1)
                                                removeReply(currentPos);
                                        }
                                    }).show();
                                    break;
                                case R.id.action_copy:
                                    YoutubeUtils.copyToClipboard(context, reply.getContent());
                                    break;
                                case R.id.action_delete:
                                    // Uses the position captured when the row was bound, then asks
                                    // the presenter to delete the reply by its id.
                                    removeReply(position);
                                    presenter.deleteReply(reply.getId());
                                    break;
                                default:
                                    break;
                            }

                            return false;
                        }
                    });

                    // Owner check: a non-null cached profile id whose int value equals the reply's
                    // user id gets the my_comment_action menu; everyone else gets comment_action.
                    // getCachedProfile is called without a null check.
                    if (RemoteProfileManager.getInstance().getCachedProfile().getId() != null
                            && RemoteProfileManager.getInstance().getCachedProfile().getId().intValue() == reply.getUserId())
                        ((Activity) context).getMenuInflater().inflate(R.menu.my_comment_action, popupMenu.getMenu());
                    else
                        ((Activity) context).getMenuInflater().inflate(R.menu.comment_action, popupMenu.getMenu());

                    popupMenu.show();
                }
            });
        }
    }

    /**
     * Liked shows blue and not liked shows black, both resolved through ContextCompat.
     */
    private void setLikeTextColor(TextView likeText, boolean isLiked) {
        if (isLiked) {
            likeText.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            likeText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        // Includes placeholder rows, so this can exceed the number of real replies.
        return replies.size();
    }

    /**
     * Looks up each row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class ReplyViewHolder extends RecyclerView.ViewHolder {

        public TextView commentText;
        public TextView userNameText;
        public TextView loadRepliesText;
        public TextView timeText;
        public TextView likeCountText;
        public ProgressBar sendingProgress;
        public TextView likeText;
        public ImageView moreMenuButton;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            userNameText = (TextView) itemView.findViewById(R.id.tv_user_name);
            loadRepliesText = (TextView) itemView.findViewById(R.id.tv_load_replies);
            timeText = (TextView) itemView.findViewById(R.id.tv_util_now);
            likeCountText = (TextView) itemView.findViewById(R.id.tv_comment_like_count);
            // Hides the tv_reply view in every row this holder builds; no field keeps it.
            itemView.findViewById(R.id.tv_reply).setVisibility(View.GONE);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pro_sending);
            likeText = (TextView) itemView.findViewById(R.id.tv_like);
            moreMenuButton = (ImageView) itemView.findViewById(R.id.imv_menu_more);
        }
    }

    /**
     * Wraps the progress layout; onBindViewHolder binds nothing to it.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called on each like click with the reply, before its liked state and count are flipped.
     */
    public interface OnReplyLikeListener {
        void onReplyLiked(ReplyComment reply);
    }
}
