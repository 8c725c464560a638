/*
 * Shows a list of rewards in a RecyclerView, each row an image and a description inflated from the
 * item layout. Rows are created as RewardViewHolder and bound by position from the list given to
 * the constructor, with Glide loading each reward image.
 */
package com.peldeza.kola.lote.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteReward;
import com.peldeza.kola.news.R;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter {
  private final String TAG = RewardAdapter.class.getSimpleName();
  private Activity activity;
  /**
   * Kept by reference, not copied; must be non-null because getItemCount calls size() on it, and
   * later changes need a notify call to reach the screen.
   */
  private List<LotteReward> rewards;

  public RewardAdapter(Activity activity, List<LotteReward> rewards) {
    this.activity = activity;
    this.rewards = rewards;
  }

  @Override
  public int getItemCount() {
    return rewards.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates RewardViewHolder instances.
    bindReward((RewardViewHolder) holder, position);
  }

  public void bindReward(RewardViewHolder holder, int position) {
    LotteReward reward = rewards.get(position);
    holder.title.setText(reward.getDescription());
    // Uses the application context so the load is not bound to the activity's lifecycle; the
    // placeholder shows until the image arrives.
    Glide.with(activity.getApplicationContext())
         .load(reward.getImg())
         .centerCrop()
         .placeholder(R.mipmap.placeholder_small)
         .into(holder.photo);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createRewardViewHolder(parent, viewType);
  }

  public RewardViewHolder createRewardViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(activity).inflate(R.layout.item_lotte, parent, false);
    return new RewardViewHolder(view);
  }

  public static class RewardViewHolder extends RecyclerView.ViewHolder {
    private ImageView photo;
    private TextView title;

    public RewardViewHolder(View v) {
      super(v);
      photo = (ImageView) v.findViewById(R.id.imgPhoto);
      title = (TextView) v.findViewById(R.id.tvTitle);
    }
  }
}
