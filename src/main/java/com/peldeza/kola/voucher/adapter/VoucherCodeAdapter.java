/*
 * Lists voucher code strings in a RecyclerView, one item_voucher_code row each, with the code
 * shown in tvCode. The adapter keeps the list it was given, so count and content follow that list.
 * Changes to it still need a notify call before the RecyclerView redraws.
 */
package com.peldeza.kola.voucher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;

import java.util.List;

public class VoucherCodeAdapter extends RecyclerView.Adapter<VoucherCodeAdapter.ViewHolder> {
    private Context context;
    private List<String> codes;


    public VoucherCodeAdapter(Context context, List<String> codes) {
        this.context = context;
        this.codes = codes;
    }


    @NonNull
    @Override
    public VoucherCodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_voucher_code, viewGroup, false);
        return new VoucherCodeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherCodeAdapter.ViewHolder viewHolder, int position) {
        // Binding only sets the text, and rows have no click handling. The text is replaced on
        // every bind, so a recycled row never shows a stale code.
        String code = codes.get(position);
        viewHolder.tvCode.setText(code);

    }


    @Override
    public int getItemCount() {
        return this.codes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCode)
        TextView tvCode;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
