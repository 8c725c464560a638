/*
 * Shows the cash-out card list and the user's two point balances, and turns taps on a card into
 * cash-out requests sent to the presenter. The presenter calls back into the view methods here
 * with cards, balances, loading state and results. The click path runs from an adapter row through
 * a guest check and a confirm or payment-choice dialog to requestCashOut. The pointType field
 * links that click path to showCardError: it records which balance was chosen so the error dialog
 * matches it. The presenter must be set through setPresenter before onViewCreated runs, since that
 * method calls it.
 */
package com.peldeza.kola.home.cashout.cardlist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.home.cashout.history.RequestHistoryActivity;
import com.peldeza.kola.home.pointhistory.PointHistoryActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CardListFragment extends Fragment implements View.OnClickListener, CardListContract.View {
    @BindView(R.id.list_card)
    RecyclerView listCard;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_point_invite)
    TextView tvMgmPoint;

    @BindView(R.id.lnlBottom)
    LinearLayout lnlBottom;
    @BindView(R.id.lnlPoint)
    LinearLayout lnlPoint;
    @BindView(R.id.lnlPointMGM)
    LinearLayout lnlPointMGM;

    private CardListContract.Presenter presenter;

    /**
     * Stays null until the first showCards call; after that, new results are appended to its list
     * instead of building a new adapter.
     */
    private CardListAdapter adapter;

    /**
     * Assigned by the first onError2 that finds it null and not cleared anywhere in this class, so
     * at most one connection error dialog is opened through it.
     */
    private AlertDialogFragment errorDialog;

    private ProgressDialog progressDialog;

    // 1: news reading points, 2: MGM (invite friends) points
    private int pointType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the lines below touch listCard, lnlBottom and the point rows.
        ButterKnife.bind(this, view);

        lnlBottom.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        listCard.setLayoutManager(manager);
        // The divider is drawn in a transparent color, so it only adds a gap of size 16 between
        // card rows.
        listCard.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(16)
                .colorResId(android.R.color.transparent)
                .build());

        // On CardListPresenter, cancel() starts loadPoints() and loadCards(), so this call is what
        // fills the balances and the list when the view appears.
        presenter.cancel();
        lnlPoint.setOnClickListener(this);
        lnlPointMGM.setOnClickListener(this);
    }


    @Override
    public void showCards(List<CardListItem> items) {
        // The first result builds the adapter around a copy of the list; later results are
        // appended, so two loads of the same 3 cards give 6 rows.
        if (adapter == null) {
            adapter = new CardListAdapter(getActivity(), new ArrayList<>(items), new OnCardClickListener() {
                @Override
                public void onItemClick(CardListItem item) {
                    // A stored guest id marks a guest session: guests get an upgrade prompt
                    // instead of a cash-out, with the game-card text for type 1 and the
                    // mobile-card text for any other type.
                    String guest = PrefsHelper.getString("PREF_GUEST_ID", null);
                    if (guest != null) {
                        int messageId;
                        if (item.getType() == 1){
                            messageId = R.string.login_require_game_card;
                        }else{
                            messageId = R.string.login_require_mobile_card;
                        }
                        Dialogs.showUpgradeAccountDialog(getContext(), getFragmentManager(), messageId);
                        return;
                    }
                    // Without a linked card only the plain confirm dialog is shown; with one, the
                    // user picks which balance to spend.
                    if (item.getLinkedCard() == null) {
                        showNormalCashOutDialog(item);
                    } else {
                        showPaymentChoice(item);
                    }
                }
            });
            listCard.setAdapter(adapter);

        } else {
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCashOutSuccess(Card model) {
        // The dialog needs an attached activity, but the balance refresh below runs even when the
        // fragment is detached.
        if (isAdded()) {
            Dialogs.showCommonVoucherDialog(getActivity(),
                    R.mipmap.ic_success_voucher,
                    getString(R.string.cashout_success_new),
                    getString(R.string.request_card_complete_dialog_message),
                    getString(R.string.request_card_complete_dialog_button),
                    getString(R.string.cashout_back),
                    new Dialogs.DialogCallback() {
                        @Override
                        public void onPositiveClick(Object data) {
                            FragmentUtils.startActivity(getActivity(), RequestHistoryActivity.class);
                        }

                        @Override
                        public void onNegativeClick(Object data) {

                        }
                    });
        }

        // Refreshes both shown balances after a successful request.
        presenter.loadPoints();

    }

    @Override
    public void showProfile(UserProfile profile) {
        tvPoint.setText(FormatUtils.formatNumber(profile.getTotalMark()) + " đ");
        tvMgmPoint.setText(FormatUtils.formatNumber(profile.getMgmPoint()) + " đ");
    }

    @Override
    public void showCardError(Card card) {
        String firstLine, secondLine;
        // pointType holds the last dialog choice: 2 picks the invite-point text, while 1 or the
        // initial 0 picks the reading-point text.
        if (pointType == 2) {
            firstLine = "<b><font color=\"black\">Bạn chưa đủ điểm mời bạn bè!</font></b><br>Thử đổi thẻ bằng điểm đọc tin!";
            secondLine = "<i>*Mẹo: Mời bạn bè để được tích nhiều điểm hơn</i>";
        } else {
            firstLine = "<b><font color=\"black\">Bạn chưa đủ điểm đọc tin!</font></b><br>Thử đổi thẻ bằng điểm mời bạn bè!";
            secondLine = "<i>*Mẹo: Đọc thêm tin được tích nhiều điểm hơn</i>";
        }
        // Both callbacks do nothing, so either button only closes the dialog.
        if (isAdded()) {
            Dialogs.showCommonVoucherDialog(getActivity(),
                    R.mipmap.ic_error_cashout,
                    firstLine,
                    secondLine,
                    null,
                    getString(R.string.cashout_back),
                    new Dialogs.DialogCallback() {
                        @Override
                        public void onPositiveClick(Object data) {
                        }

                        @Override
                        public void onNegativeClick(Object data) {

                        }
                    });
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // Created once on first use and reused, so show and dismiss always act on the same
        // instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.progress_dialog_message));
        }
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(CardListContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onError2(Throwable t) {
        // The getActivity check skips the dialog while the fragment is detached; once errorDialog
        // is set, later errors open nothing here.
        if (errorDialog == null && getActivity() != null) {
            errorDialog = Dialogs.showConnectionErrorDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Shows the raw code, e.g. a response with code 5 toasts Error (5).
        Toast.makeText(getActivity(), "Error (" + errorCode + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching the view in its success callbacks, so results
        // arriving after the fragment is detached are dropped.
        return isAdded();
    }

    private void showPaymentChoice(final CardListItem item) {
        String alertMsg = getString(R.string.dialog_payment_choice_msg,
                item.getProvider(),
                FormatUtils.formatNumber(item.getValue()));

        Dialogs.showPaymentMethodDialog(getActivity(),
                alertMsg,
                RemoteProfileManager.getInstance().getCachedProfile(),
                new Dialogs.DialogCallback() {
                    @Override
                    public void onPositiveClick(Object data) {
                        // The dialog hands back the chosen point type as its data, unboxed to int
                        // here, so anything other than an Integer would throw. It is stored before
                        // the request so showCardError can match the chosen balance.
                        pointType = (int) data;
                        Logger.logDebug("dev", "typePoint=" + pointType);
                        // Choosing type 2 requests the linked card; any other type requests the
                        // tapped card itself.
                        if (pointType == 2) {
                            presenter.requestCashOut(item.getLinkedCard());
                        } else {
                            presenter.requestCashOut(item);
                        }
                    }

                    @Override
                    public void onNegativeClick(Object data) {

                    }
                });
    }

    private void showNormalCashOutDialog(final Card card) {
        Dialogs.showCommonVoucherDialog(getActivity(),
                R.mipmap.user_point_ic,
                getString(R.string.card_request_message_normal,
                        card.getProvider(), FormatUtils.formatNumber(card.getValue())),
                null,
                getString(R.string.btn_cash_out_now),
                null,
                new Dialogs.DialogCallback() {
                    @Override
                    public void onPositiveClick(Object data) {
                        // Only one way to pay is offered here, so pointType is fixed to 1 before
                        // the request.
                        pointType = 1;
                        presenter.requestCashOut(card);
                    }

                    @Override
                    public void onNegativeClick(Object data) {

                    }
                });

    }

    /**
     * Lets the adapter report taps without knowing about dialogs or the presenter.
     */
    interface OnCardClickListener {
        void onItemClick(CardListItem item);
    }

    /**
     * Being an inner class, it reaches the fragment's getString in onBindViewHolder.
     */
    public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
        private final Context context;
        /**
         * Held as given and exposed through getItems, which showCards mutates directly before
         * notifying.
         */
        private final List<CardListItem> items;
        private final OnCardClickListener listener;

        public CardListAdapter(Context context, List<CardListItem> items, OnCardClickListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        public List<CardListItem> getItems() {
            return items;
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.card_list_item, parent, false);

            return new CardViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final CardViewHolder holder, int position) {
            // The item is captured for the click listener, so each bind replaces a reused holder's
            // listener with one for its new position.
            final CardListItem item = items.get(position);

            // load icon
            Picasso.with(context).load(item.getIconUrl()).into(holder.imvCardIcon);

            // card title
            String price = FormatUtils.formatNumber(item.getValue());
            // The title joins provider, formatted value and currency suffix with spaces, while
            // tvCardPrice shows only the formatted value.
            holder.tvCardInfo.setText(item.getProvider() + " " + price + " " + getString(R.string.suffix_currency));

            holder.tvCardPrice.setText(price);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            };

            holder.itemView.setOnClickListener(clickListener);
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imv_card_icon)
            ImageView imvCardIcon;
            @BindView(R.id.tv_card_info)
            TextView tvCardInfo;
            @BindView(R.id.tv_price)
            TextView tvCardPrice;

            public CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both rows open the same history screen; the extra 1 or 2 selects which point type it
        // shows, and other ids are ignored.
        switch (v.getId()) {
            case R.id.lnlPoint:
                Intent intent = new Intent(getActivity(), PointHistoryActivity.class);
                intent.putExtra("EXTRA_POINT_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.lnlPointMGM:
                intent = new Intent(getActivity(), PointHistoryActivity.class);
                intent.putExtra("EXTRA_POINT_TYPE", 2);
                startActivity(intent);
                break;
        }
    }
}
