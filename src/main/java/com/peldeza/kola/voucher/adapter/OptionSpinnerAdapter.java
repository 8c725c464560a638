/*
 * Adapts a list of Provinces.Province for a Spinner, with the closed spinner and the drop-down
 * sharing getCustomView. A province at position 0 with id -1 is drawn as a spinner_header_back
 * header row. Every other entry becomes a spinner_item TextView with the province name.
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

import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Provinces;

import java.util.List;

public class OptionSpinnerAdapter extends ArrayAdapter<Provinces.Province> {
    private Activity activity;
    private List<Provinces.Province> items;
    LayoutInflater inflater;
    public Resources resources;

    public OptionSpinnerAdapter(Activity activity, int textViewResourceId, List<Provinces.Province> objects, Resources resources) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        this.items = objects;
        this.resources = resources;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Holds the last non-header province rendered by getCustomView, not necessarily the one the
     * user picked.
     */
    Provinces.Province selected = null;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {


        View row;
        // The header needs both position 0 and id -1. Any other combination renders the province's
        // name.
        if(position == 0&&items.get(position).getId()==-1){
            row = inflater.inflate(R.layout.spinner_header_back, parent, false);

        }else{
            // convertView is ignored, so every call inflates a fresh TextView.
            TextView tv = (TextView) inflater.inflate(R.layout.spinner_item, parent, false);
            selected = null;
            selected = items.get(position);
            tv.setText(selected.getName());
            return tv;
        }
        return row;
    }
}
