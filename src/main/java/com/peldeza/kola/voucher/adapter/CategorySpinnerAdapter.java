/*
 * Adapts voucher categories for a Spinner, drawing both the closed spinner and its drop-down list
 * through getCustomView. A category at position 0 with id -1 becomes a spinner_header_back header
 * row. Every other entry becomes a spinner_item TextView showing the category name.
 */
package com.peldeza.kola.voucher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.news.R;

import java.util.List;

public class CategorySpinnerAdapter extends ArrayAdapter<VoucherCategoryResponse.Category> {
    private Activity activity;
    private List<VoucherCategoryResponse.Category> categories;
    LayoutInflater inflater;
    public Resources resources;

    public CategorySpinnerAdapter(Activity activity, int textViewResourceId, List<VoucherCategoryResponse.Category> objects, Resources resources) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        this.categories = objects;
        this.resources = resources;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Holds the name of the last non-header row rendered by getCustomView, whichever view
     * requested it.
     */
    String selectedName = null;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * A new view is inflated on every call and convertView is not reused.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {


        View row;
        // Both conditions must hold for the header. An id of -1 at any later position still
        // renders as a named row, and position 0 with another id is named too.
        if(position == 0&&categories.get(position).getId()==-1){
            row = inflater.inflate(R.layout.spinner_header_back, parent, false);

        }else{
            TextView tv = (TextView) inflater.inflate(R.layout.spinner_item, parent, false);
            selectedName = null;
            selectedName = categories.get(position).getName();
            tv.setText(selectedName);
            return tv;
        }
        return row;
    }
}
