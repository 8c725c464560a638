/*
 * Shows redeemed cards and vouchers in a list with a total count and an empty-state view, acting
 * as the view for CashOutPresenter. The presenter is built once the layout is bound and attaches
 * itself through setPresenter. Every resume, and every time the page becomes visible while
 * resumed, calls presenter.cancel, which reloads the list. Results arrive in showCards and
 * showEmptyState. Tapping a row opens a details dialog for a RedeemedCard, or a gift-code or
 * voucher detail screen for a Voucher.
 */
package com.peldeza.kola.home.cashout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.RedeemedCard;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.home.cashout.datasource.VoucherHistoryPresenter;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CashOutRedeemedCardFragment extends Fragment implements CashOutContract.View2 {
    @BindView(R.id.tv_total_redeemed_cards)
    TextView tvTotalRedeemedCards;
    @BindView(R.id.list_redeemed_card)
    RecyclerView listRedeemedCard;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Set by CashOutPresenter's constructor, not by this class, and null until onViewCreated
     * builds the presenter.
     */
    private CashOutContract.Presenter presenter;
    /**
     * Created on the first showCards call and reused afterwards, so later loads refill its list
     * instead of replacing the adapter.
     */
    private RedeemedCardAdapter cardAdapter;

    @Override
    public void setPresenter(CashOutContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Counts as active only while attached to an activity, which lets the presenter drop
        // results that arrive after the fragment is removed.
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashout_redeemed_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listRedeemedCard.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).
                        color(Color.parseColor("#FFE2E6E9")).
                        build());
        listRedeemedCard.setLayoutManager(layoutManager);

        //init
        tvTotalRedeemedCards.setText(String.format(getString(R.string.total_redeemed_cards), 0));

        // Guarded so a recreated view keeps the presenter that already registered itself instead
        // of building a second one.
        if (presenter == null) {
            // the presenter registers itself with this view
            new CashOutPresenter(Dispatcher.getCachedInstance(),
                    new VoucherHistoryPresenter(new RemoteCashOutRepository()),
                    this
            );
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The isResumed check keeps this from reloading before onResume, when the view and the
        // presenter may not exist yet; onResume covers that first load itself.
        if (isVisibleToUser && isResumed()) {
            presenter.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from a detail screen refreshes the list;
        // onViewCreated always runs first, so presenter is set by now.
        presenter.cancel();
    }

    @Override
    public void showCards(List<CashOutItem> cards) {
        // On the first call the adapter gets its own copy of the list, so clearing it later never
        // touches the caller's list.
        if (cardAdapter == null) {
            cardAdapter = new RedeemedCardAdapter(getActivity(), new ArrayList<>(cards), new RedeemedCardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CashOutItem cashOutItem) {
                    Object object = cashOutItem.getData();
                    // Only RedeemedCard and Voucher data open something; a row with any other data
                    // does nothing when tapped.
                    if (object instanceof RedeemedCard) {
                        showCardDetails((RedeemedCard) cashOutItem.getData());
                    } else if (object instanceof Voucher) {
                        Voucher voucher = (Voucher) object;
                        // The detail screens get the voucher with the cached profile attached.
                        voucher.setUserProfile(RemoteProfileManager.getInstance().getCachedProfile());
                        // Type 3 vouchers open the gift-code detail screen and all others the
                        // voucher detail screen, both with the same numeric argument.
                        if (voucher.getVoucherData().getType() == 3) {
                            Intent intent = GiftCodeDetailActivity.createIntent(CashOutRedeemedCardFragment.this.getActivity(), voucher, 220312017);
                            CashOutRedeemedCardFragment.this.startActivity(intent);
                        } else {
                            Intent intent = VoucherDetailActivity.createIntent(CashOutRedeemedCardFragment.this.getActivity(), voucher, 220312017);
                            CashOutRedeemedCardFragment.this.startActivity(intent);
                        }

                    }
                }
            });
            listRedeemedCard.setAdapter(cardAdapter);

        } else {
            // Later calls refill the adapter's own list in place and redraw every row.
            cardAdapter.getCards().clear();
            cardAdapter.getCards().addAll(cards);
            cardAdapter.notifyDataSetChanged();
            if (listRedeemedCard.getAdapter() != cardAdapter) {
                listRedeemedCard.setAdapter(cardAdapter);
            }
        }

        //update total count
        tvTotalRedeemedCards.setText(String.format(getString(R.string.total_redeemed_cards), cards.size()));
    }

    @Override
    public void showEmptyState(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showCardDetails(RedeemedCard card) {
        // The title joins the provider, FormatUtils' rendering of the value and a fixed suffix
        // with single spaces; code, serial and expiry date are passed unchanged.
        CashOutRedeemedCardDetailsDialog dialog = CashOutRedeemedCardDetailsDialog.newInstance(
                card.getProvider() + " " + FormatUtils.formatNumber(card.getValue()) + " đ",
                card.getCode(),
                card.getSerial(),
                card.getExpireDate());
        dialog.show(getChildFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onError2(Throwable throwable) {

    }

    /**
     * Keeps the list it is given rather than copying it, so showCards can clear and refill it and
     * then call notifyDataSetChanged.
     */
    public final static class RedeemedCardAdapter extends RecyclerView.Adapter<RedeemedCardAdapter.ViewHolder> {
        private final Context context;
        private final List<CashOutItem> cards;
        private final OnItemClickListener listener;

        interface OnItemClickListener {
            void onItemClick(CashOutItem cashOutCardItem);
        }

        public RedeemedCardAdapter(Context context, List<CashOutItem> cards, OnItemClickListener listener) {
            this.context = context;
            this.cards = cards;
            this.listener = listener;
        }

        public List<CashOutItem> getCards() {
            return cards;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.cashout_redeemed_card_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CashOutItem item = cards.get(position);
            holder.tvCardInfo.setText(item.getInfo());
            // A new listener per bind captures this position's item, so a recycled row always
            // reports the item it currently shows.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedeemedCardAdapter.this.listener.onItemClick(item);
                }
            };

            holder.itemView.setOnClickListener(listener);
            // Every branch sets both the text and the left icon, because recycled holders keep
            // whatever the previous row put there.
            if(item.getData() instanceof Voucher){
                // Voucher rows need a non-null expire date; an empty one shows the waiting text
                // instead of a delivery date.
                if(item.getExpireDate().isEmpty()){
                    holder.tvCardExpireDate.setText(R.string.redeemed_wait);
                } else {
                    holder.tvCardExpireDate.setText(String.format(context.getString(R.string.redeemed_deliver_date), item.getExpireDate()));
                }

                // Type 3 vouchers replace that text with an expired label or a gift-code expiry
                // line, and get an icon chosen by isExpired.
                if(((Voucher)item.getData()).getVoucherData().getType() == 3){

                    if(item.isExpired()){
                        holder.tvCardExpireDate.setText("Đã hết hạn");
                    }else {
                        holder.tvCardExpireDate.setText(String.format(context.getString(R.string.gift_code_expire_date), item.getExpireDate()));
                    }

                    holder.tvCardExpireDate.setCompoundDrawablesWithIntrinsicBounds(
                            item.isExpired() ? R.mipmap.ic_gift_expired : R.mipmap.ic_gift_avaible,
                            0, 0, 0);
                }else{
                    // Clears any icon left by a recycled gift-code row.
                    holder.tvCardExpireDate.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0);
                }

            }else {
                holder.tvCardExpireDate.setText(String.format(context.getString(R.string.redeemed_card_expire_date), item.getExpireDate()));
                holder.tvCardExpireDate.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0,
                        0);
            }
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        /**
         * ButterKnife.bind in the constructor fills these fields through the generated
         * ViewHolder_ViewBinding class.
         */
        final static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_card_info)
            TextView tvCardInfo;
            @BindView(R.id.tv_card_expire_date)
            TextView tvCardExpireDate;
            @BindView(R.id.lnlRoot)
            LinearLayout lnlRoot;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
