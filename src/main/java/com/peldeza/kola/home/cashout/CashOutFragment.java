/*
 * Builds the two-page cash-out screen: a ViewPager whose page 0 is CashOutLeftFragment and whose
 * page 1 is a CashOutRedeemedCardFragment wired to a CashOutPresenter. onViewCreated binds the
 * views, installs the pager adapter and keeps the two indicator views in step with the selected
 * page through updateIndicator. The two tab labels jump straight to their pages. The back image
 * finishes the host activity.
 */
package com.peldeza.kola.home.cashout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.home.cashout.datasource.VoucherHistoryPresenter;
import com.peldeza.kola.news.R;

public class CashOutFragment extends Fragment {
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.card_exchange_indicator)
    View carIndicator;
    @BindView(R.id.reward_indicator)
    View rewardIndicator;
    @BindView(R.id.tv_card_exchange)
    View tvCardExchange;
    @BindView(R.id.tv_reward)
    View tvReward;
    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;
    @BindView(R.id.imv_back)
    ImageView imvBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashout_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every @BindView field stays null until this call, so it must come before any use of
        // pager or the tab views below.
        ButterKnife.bind(this, view);

        // The child fragment manager keeps the page fragments inside this fragment's lifecycle
        // rather than the activity's.
        pager.setAdapter(new CashOutPagerAdapter(this.getChildFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int index) {
            }
        });
        // A page listener only reports later changes, so the indicator is synced once here for the
        // page already showing (0 on a fresh pager).
        updateIndicator(pager.getCurrentItem());
        tvCardExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the CashOutLeftFragment page in the adapter's getItem.
                pager.setCurrentItem(0);
            }
        });
        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
            }
        });

        // The header title is set here as a literal string, not a string resource.
        tvHeaderTitle.setText("Đổi thưởng");
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Position 0 shows carIndicator (under the card exchange tab) and hides rewardIndicator, and
     * any other position does the reverse. INVISIBLE keeps the hidden view's layout space, so the
     * tabs do not shift.
     */
    private void updateIndicator(int position) {
        if (position != 0) {
            carIndicator.setVisibility(View.INVISIBLE);
            rewardIndicator.setVisibility(View.VISIBLE);
        } else {
            carIndicator.setVisibility(View.VISIBLE);
            rewardIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public class CashOutPagerAdapter extends FragmentPagerAdapter {
        /**
         * A single data source per adapter, shared by the VoucherHistoryPresenter of each page-1
         * fragment this adapter creates.
         */
        private CashOutDataSource dataSource = new RemoteCashOutRepository();

        public CashOutPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment stored for the position, so
         * the presenter wiring below runs once per created page-1 fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new CashOutLeftFragment();
                case 1:
                    CashOutRedeemedCardFragment fragment = new CashOutRedeemedCardFragment();
                    // The presenter receives the fragment as its third argument and is not kept in
                    // a field here.
                    new CashOutPresenter(Dispatcher.getCachedInstance(), new VoucherHistoryPresenter(dataSource), fragment);
                    return fragment;
                // getCount returns 2, so the pager never asks for a position past 1.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with the switch in getItem and the tab click handlers, which use
            // positions 0 and 1.
            return 2;
        }
    }
}
