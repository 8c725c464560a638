/*
 * Shows the list of cash-out requests in a RecyclerView and reports presenter results to the user.
 * Once the view exists it shows a progress dialog and calls presenter.cancel(), which in
 * RequestHistoryPresenterImpl starts the history load. The presenter then calls showRequestHistory
 * with the items, or hideProgress or onError2, and each of these dismisses the dialog. The nested
 * adapter renders each RequestHistoryItem with a status label and icon, highlights the row whose
 * voucher id matches PREF_VOUCHER_ID_TEMP, and opens a voucher or gift-code detail screen on tap.
 */
package com.peldeza.kola.home.cashout.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;
import com.recycler.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class RequestHistoryFragment extends Fragment implements RequestHistoryContract.RequestHistoryView {
    @BindView(R.id.list_request_history)
    RecyclerView listRequestHistory;
    private ProgressDialog progressDialog;
    /**
     * Set by the presenter's constructor through setPresenter, and it must be non-null by the time
     * onViewCreated runs.
     */
    private RequestHistoryContract.RequestHistoryPresenter presenter;
    /**
     * Built on the first showRequestHistory and reused for later results.
     */
    private RequestHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashout_request_history_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listRequestHistory stays null until this bind fills it, so the bind must come before any
        // use of the list.
        ButterKnife.bind(this, view);
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30,
                getResources().getDisplayMetrics()
        );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listRequestHistory.setLayoutManager(linearLayoutManager);
        listRequestHistory.addItemDecoration(new DividerDecoration.Builder(getActivity())
                .color(Color.parseColor("#FFE2E6E9"))
                .build());
        // The dialog is created before the load starts, so every callback that dismisses it finds
        // it already set.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        progressDialog.show();
        // This starts the history load; see RequestHistoryPresenterImpl.cancel.
        presenter.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes -1, the same default the adapter uses when the key is absent, so a later adapter
        // does not highlight the voucher remembered for this visit.
        PrefsHelper.putInt("PREF_VOUCHER_ID_TEMP", -1);
    }

    @Override
    public void showRequestHistory(List<RequestHistoryItem> items) {
        // The first result builds the adapter over a copy of the items, so clearing the adapter's
        // list later does not touch the caller's list. Later results replace the contents in place
        // and redraw every row.
        if (adapter == null) {
            adapter = new RequestHistoryAdapter(getActivity(), new ArrayList<>(items), new RequestHistoryAdapter.ItemListener() {
            });
            listRequestHistory.setAdapter(adapter);
        } else {
            adapter.getItems().clear();
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
        }
        // The dialog is dismissed only while the fragment is still attached to its activity.
        if (isAdded()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        if (isAdded()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(RequestHistoryContract.RequestHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable throwable) {
        if (isAdded()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before delivering a successful result, so a detached fragment
        // receives no list updates.
        return isAdded();
    }

    public static final class RequestHistoryAdapter extends RecyclerView.Adapter<RequestHistoryAdapter.ViewHolder> {
        private List<RequestHistoryItem> items;
        private ItemListener listener;
        private Context context;
        private Resources resources;
        /**
         * Becomes true at the first bind that finds the remembered voucher and stays true for this
         * adapter's life, even after showRequestHistory replaces the items. No further item is
         * ever marked; the marked item keeps its flag, so its row stays highlighted when rebound.
         */
        private boolean selectedHandled;

        public RequestHistoryAdapter(Context context,
                                     List<RequestHistoryItem> items,
                                     ItemListener listener) {
            this.context = context;
            // Keeps the list it is given rather than a copy; getItems returns that same list for
            // in-place updates.
            this.items = items;
            this.listener = listener;
            this.resources = context.getResources();
        }

        public List<RequestHistoryItem> getItems() {
            return items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.cashout_request_history_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final RequestHistoryItem item = items.get(position);

            holder.tvCardTitle.setText(item.getTitle());
            holder.tvRequestDate.setText(String.format(resources.getString(R.string.request_history_request_date),
                    item.getRequestDate()));
            holder.tvResponseDate.setText(String.format(resources.getString(R.string.request_history_response_date),
                    item.getResponseDate()));
            // Status 2 shows accepted and status 3 shows rejected, both with the response date
            // visible. Any other value, for example 1, shows pending and sets the response date to
            // INVISIBLE, which hides it but keeps its space so the row height stays the same.
            if (item.getStatus() == 2) {
                holder.tvStatus.setText(R.string.request_history_accept);
                holder.imvIconStatusRight.setImageResource(R.mipmap.icon_redeem_his_accept);
                holder.tvResponseDate.setVisibility(View.VISIBLE);
            }
            else if (item.getStatus() == 3) {
                holder.tvStatus.setText(R.string.request_history_reject);
                holder.imvIconStatusRight.setImageResource(R.mipmap.icon_redeem_his_reject);
                holder.tvResponseDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvStatus.setText(R.string.request_history_peding);
                holder.imvIconStatusRight.setImageResource(R.mipmap.icon_redeem_his_peding);
                holder.tvResponseDate.setVisibility(View.INVISIBLE);
            }


            // Only items whose data is a Voucher take part in highlighting and in click handling;
            // rows with other data show text only and do nothing when tapped.
            if (item.getData() instanceof Voucher) {
                Voucher voucher = (Voucher) item.getData();
                // Highlight the item of the voucher remembered in preferences, only once
                if (!selectedHandled  && (voucher.getVoucherData().getId()
                    == PrefsHelper.getInt("PREF_VOUCHER_ID_TEMP", -1))) {
                    selectedHandled = true;
                    item.setSelected(true);
                }
                Logger.logDebug("jdoe", "getArrCode=" + voucher.getVoucherData().getArrCode().size());
            }
            // Both branches set the background, because a recycled holder would otherwise keep the
            // previous row's color.
            if (item.isSelected()) {
                holder.lnlRoot.setBackgroundResource(R.color.history_selected);
            }else{
                holder.lnlRoot.setBackgroundResource(R.color.white);
            }

            holder.lnlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getData() instanceof Voucher) {
                        Voucher voucher = (Voucher) item.getData();
                        Logger.logDebug("RequestHistoryFragment", "" + voucher.getVoucherData().getStatus());
                        // Attaches the cached profile to the voucher before the voucher is handed
                        // to a detail screen.
                        voucher.setUserProfile(RemoteProfileManager.getInstance().getCachedProfile());
                        // Type 3 opens the gift-code detail screen and every other type opens the
                        // voucher detail screen, both with the same constant third argument.
                        if (voucher.getVoucherData().getType() == 3) {
                            Intent intent = GiftCodeDetailActivity.createIntent(context, voucher, 431372017);
                            context.startActivity(intent);
                        } else {
                            Intent intent = VoucherDetailActivity.createIntent(context, voucher, 431372017);
                            context.startActivity(intent);
                        }

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imv_icon_status_right)
            ImageView imvIconStatusRight;
            @BindView(R.id.tv_card_title)
            TextView tvCardTitle;
            @BindView(R.id.tv_request_date)
            TextView tvRequestDate;
            @BindView(R.id.tv_response_date)
            TextView tvResponseDate;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.lnlRoot)
            LinearLayout lnlRoot;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        interface ItemListener {

        }
    }
}
