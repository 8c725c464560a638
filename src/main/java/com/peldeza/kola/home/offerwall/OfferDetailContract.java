/*
 * Pairs an offer-detail view, which shows an offer and is told when viewing ends, with a presenter
 * that records offer views and advertisements.
 */
package com.peldeza.kola.home.offerwall;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.offerwall.model.Offer;

public interface OfferDetailContract {

    interface View2 extends PresenterView<Presenter> {
        void showOffer(Offer offer);
        void onViewFinished();
    }

    interface Presenter extends Cancellable {
        void viewOffer(Offer offer);
        void recordAdvertisement(Offer offer);
    }
}
