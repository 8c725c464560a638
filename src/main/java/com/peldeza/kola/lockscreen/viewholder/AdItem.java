/*
 * Pairs an advertisement with its list position so a holder's bind gets both. The no-argument
 * constructor leaves the advertisement null and the position 0.
 */
package com.peldeza.kola.lockscreen.viewholder;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public class AdItem {

    private Advertisement advertisement;
    private int position;

    public AdItem() {
    }

    public AdItem(Advertisement advertisement, int position) {
        this.advertisement = advertisement;
        this.position = position;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public int getPosition() {
        return position;
    }
}
