/*
 * Shows a list of notifications in a RecyclerView and sets each row's title text, thumbnail and
 * read marks. The adapter keeps the list it was given, not a copy, so removeItem and markAllRead
 * change that list as well as the display. Each bound row sends clicks to the listener and marks
 * the item read in place. The two static builders turn a notification's target type into text:
 * getNotificationTitle for the list, and getNotificationMessage for push notifications, which
 * MyFirebaseMessagingService uses.
 */
package com.peldeza.kola.lockscreen.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.TimeAgo;
import com.peldeza.kola.util.YoutubeUtils;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private List<ItemNotification> notifications;
    private Context context;
    private OnNotificationClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    /**
     * Positions index the held list directly, so an out-of-range position throws.
     */
    public ItemNotification getItem(int position) {
        return notifications.get(position);
    }

    public void removeItem(int position) {
        // The list changes before the notify call so the RecyclerView sees the new size when it
        // asks.
        notifications.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    public NotificationAdapter(Context context, List<ItemNotification> notifications, OnNotificationClickListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.listener = listener;
    }


    /**
     * Sets every held item to read, then redraws all rows, since any of them may change.
     */
    public void markAllRead() {
        for (ItemNotification item : this.notifications)
            item.setStatus(ItemNotification.NotifyStatus.READ.getValues());
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).
                inflate(R.layout.notification_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final ItemNotification notification = notifications.get(position);
        holder.tvTime.setText(TimeAgo.formatTimeAgo(context, notification.getDateTime().intValue()));
        YoutubeUtils.setHtmlText(holder.tvNotifiTitle, getNotificationTitle(context, notification));

        // Thumbnail choice: the notification's image URL if present; otherwise the launcher icon
        // when the primary id is 0, else the trial_user image. Every case is cropped to 250 by 250
        // pixels.
        if (notification.getImg() != null && !notification.getImg().isEmpty()) {
            com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(notification.getImg())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .override(250, 250)
                    .dontAnimate()
                    .into(holder.imvThumb);
        } else {
            if (notification.getPrimaryId() == 0) {
                com.bumptech.glide.Glide.with(context.getApplicationContext())
                        .load(R.mipmap.ic_launcher)
                        .centerCrop()
                        .override(250, 250)
                        .dontAnimate()
                        .into(holder.imvThumb);
            } else {
                com.bumptech.glide.Glide.with(context.getApplicationContext())
                        .load(R.mipmap.trial_user)
                        .centerCrop()
                        .override(250, 250)
                        .dontAnimate()
                        .into(holder.imvThumb);
            }
        }

        // The listener is built on each bind and captures this notification, so a recycled holder
        // gets a new one on its next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onNotificationClick(notification);

                // The read icons are set at once, whatever the status, so the row changes even
                // before any rebind.
                holder.imvMarkRead.setImageResource(R.mipmap.notification_dot_read);
                holder.imvArrow.setImageResource(R.mipmap.inbox_arrow_unread);
                if (notification.getStatus() == ItemNotification.NotifyStatus.UNREAD.getValues()) {
                    notification.setStatus(ItemNotification.NotifyStatus.READ.getValues());
                    // The holder's current position is used instead of the bound one, because
                    // removals may have shifted rows. NO_POSITION means the holder is leaving the
                    // list, and then no refresh is requested.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        notifyItemChanged(adapterPosition);
                }
            }
        });

        // Every bind sets both icons, so a recycled holder never keeps the marks of its previous
        // item.
        if (notification.getStatus() == ItemNotification.NotifyStatus.READ.getValues()) {
            holder.imvMarkRead.setImageResource(R.mipmap.notification_dot_read);
            holder.imvArrow.setImageResource(R.mipmap.inbox_arrow_unread);
        } else {
            holder.imvMarkRead.setImageResource(R.mipmap.notification_dot_unread);
            holder.imvArrow.setImageResource(R.mipmap.inbox_arrow_read);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    // Builds the list title for a notification from its target type.
    public static String getNotificationTitle(Context context, ItemNotification notification) {

        String message;
        if (ItemNotification.NotifyTargetType.REPLY.getValues() == notification.getTargetType()) {
            message = context.getResources().getString(R.string.notify_reply, notification.getTargetName());
        } else if (ItemNotification.NotifyTargetType.LIKE_COMMENT.getValues() == notification.getTargetType()) {
            // One is subtracted from the like count. Example: 3 likes give 2 and the counted
            // string; 1 like gives 0 and the notify_like_comment_0 string.
            int countLike = notification.getTargetLikes() - 1;
            if (countLike > 0) {
                message = context.getResources().getString(R.string.notify_like_comment, notification.getTargetName(), countLike);
            } else {
                message = context.getResources().getString(R.string.notify_like_comment_0, notification.getTargetName());
            }
        } else if (ItemNotification.NotifyTargetType.HOT_NEWS.getValues() == notification.getTargetType()) {
            message = context.getString(R.string.notify_top_like_comment, notification.getAdName());
        } else if (ItemNotification.NotifyTargetType.COMMENT.getValues() == notification.getTargetType()) {
            message = context.getString(R.string.notify_other_user_comment_too, notification.getTargetName(), notification.getAdName());
        } else if (ItemNotification.NotifyTargetType.FOLLOW_ME.getValues() == notification.getTargetType()) {
            // Only the list title handles FOLLOW_ME, using the server message as it is;
            // getNotificationMessage sends that type to the fallback text.
            message = notification.getMessage();
        } else
            message = "Nâng cấp phiên bản để xem nội dung này.";
        return message;
    }

    // Builds the push notification text for a notification from its target type.
    public static String getNotificationMessage(Context context, ItemNotification notification) {

        String message;
        if (ItemNotification.NotifyTargetType.REPLY.getValues() == notification.getTargetType()) {
            message = context.getResources().getString(R.string.notify_reply, notification.getTargetName());
        } else if (ItemNotification.NotifyTargetType.LIKE_COMMENT.getValues() == notification.getTargetType()) {
            int countLike = notification.getTargetLikes() - 1;
            if (countLike > 0) {
                message = context.getResources().getString(R.string.notify_like_comment, notification.getTargetName(), countLike);
            } else {
                message = context.getResources().getString(R.string.notify_like_comment_0, notification.getTargetName());
            }
        } else if (ItemNotification.NotifyTargetType.HOT_NEWS.getValues() == notification.getTargetType()) {
            // Unlike the title, HOT_NEWS here is the bare ad name, not a formatted string.
            message = notification.getAdName();
        } else if (ItemNotification.NotifyTargetType.COMMENT.getValues() == notification.getTargetType()) {
            message = context.getString(R.string.notify_other_user_comment_too, notification.getTargetName(), notification.getAdName());
        } else
            message = "Nâng cấp phiên bản để xem nội dung này.";
        return message;
    }

    /**
     * Row views, with the annotated fields filled by ButterKnife in the constructor.
     * viewForeground and viewBackground are public, so code outside the adapter can reach them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_mark_read)
        ImageView imvMarkRead;
        @BindView(R.id.imv_arrow)
        ImageView imvArrow;
        @BindView(R.id.tv_notifi_title)
        TextView tvNotifiTitle;
        @BindView(R.id.tv_notifi_content)
        TextView tvNotifiContent;

        @BindView(R.id.view_foreground)
        public View viewForeground;

        @BindView(R.id.view_background)
        public View viewBackground;

        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.imv_thumb)
        ImageView imvThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked notification before the adapter marks it read.
     */
    public interface OnNotificationClickListener {
        void onNotificationClick(ItemNotification notification);
    }
}
