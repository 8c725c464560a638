/*
 * Renders one grid cell per DailyAchievement, showing a 1-based day label, a selected or normal
 * icon, and the point text. It keeps the caller's list reference, so the caller changes entries
 * and then calls a notify method to redraw.
 */
package com.peldeza.kola.reward.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeza.kola.datalayer.cashout.model.reward.DailyAchievement;
import com.peldeza.kola.news.R;

import java.util.List;

public class RewardLoginAdapter extends RecyclerView.Adapter<RewardLoginAdapter.DayViewHolder> {
      private final String tag = RewardLoginAdapter.class.getSimpleName();
    private Activity activity;

    /**
     * Not copied, so the size and contents follow the caller's list.
     */
    private List<DailyAchievement> achievements;

    public RewardLoginAdapter(Activity activity, List<DailyAchievement> achievements) {
        this.activity = activity;
        this.achievements = achievements;
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    @Override
    public void onBindViewHolder(DayViewHolder viewHolder, final int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgStatus;
        private TextView tvDay;
        private TextView tvPoints;

        /**
         * Looks up the three cell views once per holder, so binding only has to set values.
         */
        public DayViewHolder(View v) {
            super(v);
            imgStatus = (ImageView) v.findViewById(R.id.imgBG);
            tvDay = (TextView) v.findViewById(R.id.tvTitle);
            tvPoints = (TextView) v.findViewById(R.id.tvValues);
        }
    }

    public void bindItem(DayViewHolder holder, final int position) {
        DailyAchievement achievement = achievements.get(position);
        // position is 0-based, so position 0 is labelled as day 1.
        holder.tvDay.setText("Ngày "+(position+1));
        if (achievement.isSeleced()) {
            // enable ic_reward_login_selected
            holder.imgStatus.setImageResource(R.mipmap.ic_reward_login_selected);
        } else {
            // enable ic_reward_login_normal
            holder.imgStatus.setImageResource(R.mipmap.ic_reward_login_normal);
        }
        holder.tvPoints.setText(achievement.getTotalPoint());
    }

    public DayViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view itself. The parent is
        // still passed so the item layout's layout params apply.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_reward_login, viewGroup, false);
        return new DayViewHolder(v);
    }
}
