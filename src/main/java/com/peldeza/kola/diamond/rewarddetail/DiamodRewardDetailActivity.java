/*
 * Screen that fetches one list of reward entries and shows it in a RecyclerView, or a notice when
 * there is nothing to show. onCreate wires the title, the back button and the views, then
 * loadDetails sends a single GetRewardDetail request through the dispatcher. The callback hides
 * the progress view and then either fills a DetailAdapter or reveals tvNotice, switching the
 * notice to the connection-error text for a non-zero code or a thrown error. DetailAdapter formats
 * each entry's points with a German number format and shows its age through TimeAgo. DetailHolder
 * keeps the three row views it finds when a row is inflated.
 */
package com.peldeza.kola.diamond.rewarddetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.diamond.DiamondRepository;
import com.peldeza.kola.datalayer.diamond.model.GetRewardDetailRes;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.diamond.request.GetRewardDetail;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.TimeAgo;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Lists the points the user's group brought in, one row per entry, loaded once (page 0, size 100)
 * for the group led by the signed-in user.
 */
public class DiamodRewardDetailActivity extends BaseActivity {

    /**
     * Size of the only page requested; loadDetails asks for page 0 alone, so entries past the
     * first 100 are never fetched.
     */
    private static int pageSize = 100;

    private RecyclerView recyclerView;
    private View loadingProgress;
    /**
     * Shows either the text it already holds or, after any failure, the connection-error text.
     */
    private TextView tvNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_reward_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.reward_detail_title);
        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingProgress = findViewById(R.id.progress_loading);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        // Runs last, once every view its callbacks touch has been assigned.
        loadDetails();
    }

    private void loadDetails() {
        loadingProgress.setVisibility(View.VISIBLE);
        // The cached profile's id is sent as the group id; the profile must already be cached,
        // since the result is used without a null check.
        long groupId = RemoteProfileManager.getInstance().getCachedProfile().getId();
        Dispatcher.getCachedInstance().execute(new GetRewardDetail(new DiamondRepository()),
                new GetRewardDetail.Params(groupId, 0, pageSize),
                new BasePresenter.PresenterCallback<GetRewardDetail.Result2>() {
                    @Override
                    public void onSuccess(GetRewardDetail.Result2 result) {
                        loadingProgress.setVisibility(View.GONE);
                        // A reply with a non-zero code gets the same notice as a network error.
                        if (result.getCode() != 0) {
                            tvNotice.setText(R.string.alert_dialog_connection_error);
                            tvNotice.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<GetRewardDetailRes.MarkDetail> details = result.getDetails();
                        // Null and empty both leave the list without an adapter and show the
                        // notice with whatever text the view already holds, since setText is not
                        // called on this path.
                        if (details == null || details.isEmpty()) {
                            tvNotice.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setAdapter(new DetailAdapter(details));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A thrown error is handled like a non-zero code: progress hidden,
                        // connection-error notice shown.
                        loadingProgress.setVisibility(View.GONE);
                        tvNotice.setText(R.string.alert_dialog_connection_error);
                        tvNotice.setVisibility(View.VISIBLE);
                    }
                });
    }

    private class DetailAdapter extends RecyclerView.Adapter<DetailHolder> {
        private final List<GetRewardDetailRes.MarkDetail> details;
        /**
         * The German locale groups thousands with dots, so a mark of 1234567 is written 1.234.567.
         */
        private final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMAN);

        DetailAdapter(List<GetRewardDetailRes.MarkDetail> details) {
            this.details = details;
        }

        @Override
        public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DetailHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diamond_reward_detail_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DetailHolder holder, int position) {
            GetRewardDetailRes.MarkDetail detail = details.get(position);
            holder.tvName.setText(detail.getUserName());
            // With a mark of 2500 the row reads "+2.500 đ"; the plus sign is added whatever the
            // mark's sign.
            holder.tvMark.setText("+" + formatter.format(detail.getMark()) + " đ");
            // The activity itself is the context TimeAgo formats with.
            holder.tvTime.setText(TimeAgo.formatTimeAgo(DiamodRewardDetailActivity.this, detail.getDateAdded()));
        }

        @Override
        public int getItemCount() {
            // The count follows the list passed to the constructor; nothing in the adapter changes
            // that list.
            return details.size();
        }
    }

    /**
     * Static, so rows hold no reference to the activity; the three views are looked up once per
     * inflated row instead of on every bind.
     */
    private static class DetailHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvMark;
        final TextView tvTime;

        DetailHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMark = (TextView) itemView.findViewById(R.id.tv_mark);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
