/*
 * Adapts IntStringPair options for a Spinner, routing both the closed view and the drop-down rows
 * through getCustomView. A pair at position 0 whose index is -1 is drawn as a spinner_header_back
 * header. Every other pair becomes a spinner_item TextView showing its text.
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
import com.peldeza.kola.util.IntStringPair;

import java.util.List;

public class SpinnerItemAdapter extends ArrayAdapter<IntStringPair> {
    private Activity activity;
    private List<IntStringPair> items;
    LayoutInflater inflater;
    public Resources resources;

    public SpinnerItemAdapter(Activity activity, int textViewResourceId, List<IntStringPair> objects, Resources resources) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        this.items = objects;
        this.resources = resources;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Holds the text of the last non-header row rendered, whichever list requested it.
     */
    String selectedText = null;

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
        // Only position 0 with index -1 is a header. A later pair with index -1 is shown as
        // ordinary text.
        if(position == 0&&items.get(position).getIndex()==-1){
            row = inflater.inflate(R.layout.spinner_header_back, parent, false);

        }else{
            // A new TextView is inflated per call, since convertView is not reused.
            TextView tv = (TextView) inflater.inflate(R.layout.spinner_item, parent, false);
            selectedText = null;
            selectedText = items.get(position).getText();
            tv.setText(selectedText);
            return tv;
        }
        return row;
    }
}
