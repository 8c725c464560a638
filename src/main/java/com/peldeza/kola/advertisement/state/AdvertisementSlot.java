/*
 * Holds a slot's position, fixed at construction because it has no setter, alongside an
 * Advertisement that stays null until set and can be replaced later.
 */
package com.peldeza.kola.advertisement.state;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public class AdvertisementSlot {

    private int position;
    public Advertisement advertisement;

    public AdvertisementSlot(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

}
