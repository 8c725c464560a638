/*
 * Drives the offer-detail screen. Each presenter call wraps the offer in a request and hands it,
 * with a use case, to the dispatcher, then reacts in a callback. Both view-facing callbacks return
 * early once the view reports inactive, so no view method runs after that point. An error code of
 * 0 is the only case that shows the offer.
 */
package com.peldeza.kola.home.offerwall;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.home.offerwall.usecase.OfferwallListener;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;

public class OfferDetailPresenter implements OfferDetailContract.Presenter {

    private final Dispatcher executor;
    private final OfferDetailContract.View2 view;
    private final OfferwallListener viewOfferUseCase;
    private final ViewAdvertisementUseCase advertisementUseCase;

    public OfferDetailPresenter(Dispatcher executor, OfferwallListener viewOfferUseCase,
            ViewAdvertisementUseCase advertisementUseCase, OfferDetailContract.View2 view) {

        this.viewOfferUseCase = viewOfferUseCase;
        this.executor = executor;
        this.advertisementUseCase = advertisementUseCase;
        this.view = view;

        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as the constructor returns.
        this.view.setPresenter(this);
    }

    /**
     * Reports the offer through the completing use case. onViewFinished fires on every result that
     * reaches an active view, success or error, while showOffer also needs a zero code.
     */
    @Override public void viewOffer(final Offer offer) {
        executor.execute(viewOfferUseCase, new OfferwallListener.Request(offer),
                new BasePresenter.PresenterCallback<OfferwallListener.Response>() {
                    @Override public void onSuccess(OfferwallListener.Response response) {
                        if (!view.isActive()) return;
                        if (response.getErrorCode() == 0) {
                            view.showOffer(offer);
                        }
                        view.onViewFinished();
                    }

                    @Override public void onError(Throwable throwable) {
                        if (!view.isActive()) return;
                        view.onViewFinished();
                    }
                });
    }

    @Override public void recordAdvertisement(final Offer offer) {
        // Copies the offer's fields positionally into an Advertisement, filling three slots with
        // the constants 0, 1 and 0.
        Advertisement advertisement = new Advertisement(offer.getId(), offer.getName(), offer.getDescription(), offer.getType(),
                offer.getActionType(), offer.getIconUrl(), offer.getReward(), 0, offer.getUrl(), 1, offer.getPackageName(), 0);
        executor.execute(advertisementUseCase, new ViewAdvertisementUseCase.ViewAdvertisementRequest(advertisement),
                new BasePresenter.PresenterCallback<ViewAdvertisementUseCase.ViewAdvertisementResponse>() {
                    @Override
                    public void onSuccess(ViewAdvertisementUseCase.ViewAdvertisementResponse response) {
                        if (!view.isActive()) return;
                        if (response.getErrorCode() == 0) {
                            view.showOffer(offer);
                        }
                    }

                    // Failures are dropped with no view call, unlike viewOffer, which still calls
                    // onViewFinished on error.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    @Override public void cancel() {

    }
}
