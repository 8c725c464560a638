/*
 * Renders each UserInfo as a row with avatar, name, a follow button and a more menu. It forwards
 * taps to an ItemActionListener and never changes the data itself. onCreateViewHolder inflates
 * item_friend into a ViewHolder. onBindViewHolder passes it to bindViewHolder, which reads the
 * user at that position and sets fresh click listeners. Tapping the button on a followed user
 * opens a confirmation dialog before onUnfollow. The more menu's first item is retitled block or
 * unblock and leads to onBlockToggle.
 */
package com.peldeza.kola.social.follow;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse.UserInfo;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;

import java.util.List;

public class ListFriendAdapter extends RecyclerView.Adapter {

    private Context context;
    private ItemActionListener listener;
    /**
     * The caller's list, held without copying. The item count and rows follow whatever the caller
     * changes in it.
     */
    private List<UserInfo> users;

    public List<UserInfo> getUsers() {
        return users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        this.bindViewHolder((ViewHolder) holder, position);
    }

    public ListFriendAdapter(Context context, List<UserInfo> users, ItemActionListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    public interface ItemActionListener {

        void onUnfollow(UserInfo userInfo, int index);

        void onBlockToggle(UserInfo userInfo, int index);

        void onFollow(UserInfo userInfo, int index);

        void onOpenProfile(UserInfo user, int index);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row correct layout params, while RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // position is captured by the listeners below. A rebind after notifyDataSetChanged
        // refreshes both user and position.
        final UserInfo user = users.get(position);


        // Uri.encode percent-encodes every character outside the allowed set. URL separators and
        // existing % escapes survive, so "a b/c.jpg" becomes "a%20b/c.jpg".
        String encodedUrl = Uri.encode(user.getAvatar(), "@#&=*+-_.,:!?()/~'%");
        // The application context ties the Glide request to the app lifecycle rather than to the
        // activity.
        Glide.with(context.getApplicationContext())
                .load(encodedUrl)
                .centerCrop()
                .placeholder(R.mipmap.trial_user)
                .into(holder.imgProfile);
        holder.tvTitle.setText(user.getUserName());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenProfile(user, position);
                }
            }
        });

        // following status 2: already following
        if (user.getFollowingStatus() == 2) {
            // Status 2 gets the btn_bg_corners style. Every other value gets bg_follow with the
            // follow label.
            holder.rnlFollowStatus.setBackgroundResource(R.drawable.btn_bg_corners);
            holder.tvFollowState.setText("Đang theo dõi");
        } else {
            holder.rnlFollowStatus.setBackgroundResource(R.drawable.bg_follow);
            holder.tvFollowState.setText("Theo dõi");
        }
        holder.tvFollowState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is checked at tap time. A row not at 2 follows directly, while a row
                // at 2 must confirm the unfollow first.
                if (user.getFollowingStatus() != 2) {
                    if (listener != null) {
                        listener.onFollow(user, position);
                    }
                } else {

                    // The prompt is the unfollow label, a space, then the user's name.
                    String confirmMsg = context.getString(R.string.dialog_unfollow_botton) + " " + user.getUserName();

                    Dialogs.showCommonDiamondDialog(context, user.getAvatar(), null, confirmMsg, context.getString(R.string.dialog_unfollow_botton), "Hủy", new Dialogs.DialogCallback() {
                        @Override
                        public void onPositiveClick(Object data) {
                            if (listener != null) {
                                listener.onUnfollow(user, position);
                            }
                        }

                        @Override
                        public void onNegativeClick(Object data) {

                        }
                    });

                }
            }
        });
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built per tap, anchored to the tapped icon.
                PopupMenu popup = new PopupMenu(context, v, Gravity.RIGHT);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the view_profile item triggers onBlockToggle. The activity then
                        // asks for block or unblock confirmation.
                        if (item.getItemId() == R.id.view_profile) {
                            if (listener != null) {
                                listener.onBlockToggle(user, position);
                            }
                        }
                        return false;
                    }
                });

                ((Activity) context).getMenuInflater().inflate(R.menu.listfriend_action, popup.getMenu());
                String actionTitle = "";

                // follower status 3: blocked
                if (user.getFollowerStatus() == 3) {
                    actionTitle = context.getString(R.string.unblock_follow);
                } else {
                    actionTitle = context.getString(R.string.block_follow);
                }

                // The title goes onto the first item of the inflated menu.
                MenuItem menuItem = popup.getMenu().getItem(0);
                menuItem.setTitle(actionTitle);
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Binds its fields in the constructor, so every holder is ready before bindViewHolder uses it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        ViewGroup rootView;
        @BindView(R.id.imgProfile)
        ImageView imgProfile;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.imgMore)
        ImageView imgMore;
        @BindView(R.id.rnlFollowStatus)
        RelativeLayout rnlFollowStatus;
        @BindView(R.id.tvFollowState)
        TextView tvFollowState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
