/*
 * Shows IntStringPair bank entries in a RecyclerView, one item_bank row each, and reports a tapped
 * entry to an OnBankSelectedListener. ViewHolder caches the row's views through ButterKnife.
 * onBindViewHolder only attaches a click handler carrying that row's pair.
 */
package com.peldeza.kola.voucher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;
import com.peldeza.kola.util.IntStringPair;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {

    private Context context;
    private List<IntStringPair> items;
    private BankAdapter.OnBankSelectedListener listener;


    @NonNull
    @Override
    public BankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_bank, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankAdapter.ViewHolder viewHolder, int position) {
        IntStringPair item = this.items.get(position);
        // The lambda captures this position's pair. When a recycled holder is rebound, the new
        // handler replaces the old one, so a tap reports the entry now shown.
        viewHolder.rootView.setOnClickListener(v -> listener.onBankSelected(item));

    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_view)
        ViewGroup rootView;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Receives the IntStringPair of the row the user tapped.
     */
    public interface OnBankSelectedListener {
        void onBankSelected(IntStringPair data);
    }
}
