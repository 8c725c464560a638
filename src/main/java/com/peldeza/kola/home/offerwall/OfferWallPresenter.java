/*
 * Presenter for the offer wall whose only active work happens in cancel. There it asks the
 * visit-status use case for a status and tells the view a task completed when the offer-wall
 * tutorial flag is set. The offer, click and view use cases are stored but not called in this
 * class.
 */
package com.peldeza.kola.home.offerwall;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.offerwall.usecase.GetOffersUseCase;
import com.peldeza.kola.home.offerwall.usecase.OfferClickUseCase;
import com.peldeza.kola.home.offerwall.usecase.ViewOfferUseCase;
import com.peldeza.kola.home.startup.VisitStatusUseCase;

public class OfferWallPresenter implements OfferWallContract.Presenter {

    private final Dispatcher executor;
    private final OfferWallContract.View2 view;
    private final GetOffersUseCase getOffersUseCase;
    private final OfferClickUseCase confirmOfferUseCase;
    private final ViewOfferUseCase viewOfferUseCase;
    private final VisitStatusUseCase taskUseCase;

    public OfferWallPresenter(Dispatcher executor, OfferClickUseCase confirmOfferUseCase,
                       GetOffersUseCase getOffersUseCase, VisitStatusUseCase taskUseCase,
                       ViewOfferUseCase viewOfferUseCase,
                       OfferWallContract.View2 view) {

        this.executor = executor;
        this.confirmOfferUseCase = confirmOfferUseCase;
        this.getOffersUseCase = getOffersUseCase;
        this.taskUseCase = taskUseCase;
        this.viewOfferUseCase = viewOfferUseCase;
        this.view = view;

        // Registers with the view during construction.
        this.view.setPresenter(this);
    }

    public void resetState() {

    }

    @Override
    public void cancel() {

        resetState();

        // A null status use case skips the request, so cancel then only runs the empty resetState.
        if(taskUseCase != null) {

            // Passes 2 as the visit-status parameter; the callback ignores inactive views and
            // drops errors.
            executor.execute(taskUseCase, new VisitStatusUseCase.VisitStatusParams(2),
                    new BasePresenter.PresenterCallback<VisitStatusUseCase.VisitStatusResult>() {
                        @Override
                        public void onSuccess(VisitStatusUseCase.VisitStatusResult response) {

                            if (!view.isActive()) return;

                            // onTaskCompleted fires only when the result's offer-wall tutorial
                            // flag is true.
                            if(response.getTutorialOfferwall()) {
                                view.onTaskCompleted();
                            }
                        }

                        @Override public void onError(Throwable throwable) {}
                    });
        }
    }
}
