/*
 * A Spinner that also reports each setSelection(int) call to a separate listener, even when the
 * position does not change.
 */
package com.peldeza.kola.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class MySpinner extends Spinner {
    AdapterView.OnItemSelectedListener selectionListener;
    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if(selectionListener != null) {
            // The listener gets null for the parent and the view and 0 for the id, so it must rely
            // on the position alone.
            selectionListener.onItemSelected(null,null, position, 0);
        }
    }

    public void setOnItemSelectedEvenIfUnchangedListener(
            AdapterView.OnItemSelectedListener listener) {
        selectionListener = listener;
    }
}
