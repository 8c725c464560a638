/*
 * Abstracts offer-wall access: it fetches the offer list and reports view, confirm and complete
 * steps for a single offer, and each of these can fail with DataLayerException.
 */
package com.peldeza.kola.datalayer.offerwall;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.offerwall.model.Offer;

import java.util.List;

public interface OfferWallDataSource {
    List<Offer> getOffer() throws DataLayerException;
    void viewOffer(Offer offer) throws DataLayerException;
    void confirmOffer(Offer offer) throws DataLayerException;
    void completeOffer(Offer offer) throws DataLayerException;
}
