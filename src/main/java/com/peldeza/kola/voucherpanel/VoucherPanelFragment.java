/*
 * Inflates the panel in onCreateView and binds its fields with ButterKnife in onViewCreated, which
 * then wires the pager. The pager's adapter creates a voucher page at position 0 and a gift-code
 * page at position 1. A page-change listener and one direct call keep the underline under the
 * current label, and taps on the two labels move the pager.
 */
package com.peldeza.kola.voucherpanel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;
import com.peldeza.kola.voucherpanel.voucher.MergeVoucherPanelFragment;

/**
 * Two-page panel: vouchers on page 0 and gift codes on page 1. Tapping a label or swiping moves
 * the pager, and the line under the current label is shown.
 */
public class VoucherPanelFragment extends Fragment {
    /**
     * ButterKnife fills these fields from the layout; they stay null until bind runs in
     * onViewCreated.
     */
    @BindView(R.id.vDim)
    View vDim;
    @BindView(R.id.tvVoucher)
    TextView tvVoucher;
    @BindView(R.id.tvGiftCode)
    TextView tvGiftCode;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.viewLineGifCode)
    View viewLineGifCode;
    @BindView(R.id.viewLineVoucher)
    View viewLineVoucher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.voucher_panel_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run before any field below is touched.
        ButterKnife.bind(this, view);
        // The child manager makes the two pages children of this fragment, so they follow its
        // lifecycle.
        viewPager.setAdapter(new VoucherPanelPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateLine(position);
            }
        });
        // The listener fires only on later changes, so the line is set once here for the page
        // showing now, which can be 1 after a restore.
        updateLine(viewPager.getCurrentItem());
        tvVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label taps move the pager, and its listener then updates the line.
                viewPager.setCurrentItem(0);
            }
        });
        tvGiftCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    private void updateLine(int position) {
        // Exactly one line is visible; position 0 shows the voucher line and any other position
        // the gift-code line. INVISIBLE keeps their space in the layout.
        viewLineVoucher.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        viewLineGifCode.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public class VoucherPanelPagerAdapter extends FragmentPagerAdapter {

        public VoucherPanelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks for a page only when no fragment exists for that position, so each
            // call returns a new instance.
            return position == 0 ? new MergeVoucherPanelFragment() : new GiftCodePanelFragment();
        }

        @Override
        public int getCount() {
            // Matches the two positions the labels select.
            return 2;
        }
    }
}
