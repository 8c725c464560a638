/*
 * View holder whose bind ignores the item, so the row shows only its layout.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;

public class PlaceholderAdViewHolder extends BaseAdViewHolder {

    public PlaceholderAdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdItem element) {
    }
}
