/*
 * Drives the card list screen: it runs the card-list, cash-out and profile use cases through the
 * dispatcher and routes each result back to the view. The constructor registers itself with the
 * view, and cancel() starts both initial loads. Each success callback first checks view.isActive()
 * and drops the result if the view is gone; error code 0 means success.
 */
package com.peldeza.kola.home.cashout.cardlist;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.home.cashout.datasource.CardRequestPresenter;
import com.peldeza.kola.home.cashout.datasource.LoadCardListPresenter;
import com.peldeza.kola.home.startup.FetchProfileUseCase;

public class CardListPresenter implements CardListContract.Presenter {
    private final Dispatcher executor;

    private final LoadCardListPresenter loadCardsUseCase;

    private final CardRequestPresenter requestCashOutUseCase;

    private final FetchProfileUseCase pointUseCase;
    private final CardListContract.View view;
    /**
     * The category used by the no-argument loadCards; fixed at construction.
     */
    private final int pointType;

    public CardListPresenter(Dispatcher executor,
                             int pointType,
                             LoadCardListPresenter loadCardsUseCase,
                             CardRequestPresenter requestCashOutUseCase,

                             FetchProfileUseCase pointUseCase,
                             CardListContract.View view) {
        this.executor = executor;
        this.loadCardsUseCase = loadCardsUseCase;
        this.requestCashOutUseCase = requestCashOutUseCase;
        this.pointUseCase = pointUseCase;
        this.view = view;
        this.pointType = pointType;
        // Registering here gives the view its presenter as soon as this object exists, which the
        // fragment relies on in onViewCreated.
        view.setPresenter(this);
    }

    /**
     * E.g. a presenter built with pointType 2 asks for the cards of category 2.
     */
    public void loadCards() {
        loadCards(pointType);
    }

    @Override
    public void loadCards(int category) {
        // Loading is shown before dispatch and hidden again in both callbacks.
        view.showLoading(true);
        executor.execute(loadCardsUseCase,
                new LoadCardListPresenter.CardListRequest(category),
                new BasePresenter.PresenterCallback<LoadCardListPresenter.CardListResponse>() {
                    @Override
                    public void onSuccess(LoadCardListPresenter.CardListResponse response) {
                        if (!view.isActive()) return;
                        view.showLoading(false);
                        // A non-zero code shows the code instead of cards, leaving the list as it
                        // was.
                        if (response.getErrorCode() == 0) {
                            view.showCards(response.getItems());
                        } else {
                            view.showErrorCode(response.getErrorCode());
                        }
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                        view.onError2(e);
                    }
                });
    }

    @Override
    public void loadPoints() {
        executor.execute(pointUseCase,
                new FetchProfileUseCase.FetchProfileParams(false),
                new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {

                    @Override
                    public void onSuccess(FetchProfileUseCase.FetchProfileResult response) {
                        if (!view.isActive()) return;
                        if (response.getErrorCode() == 0) {
                            view.showProfile(response.getProfile());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void requestCashOut(final Card cardRequest) {
        // cardRequest is final so both callbacks can hand the same card back to the view.
        executor.execute(requestCashOutUseCase,
                new CardRequestPresenter.CardRequest(cardRequest),
                new BasePresenter.PresenterCallback<CardRequestPresenter.CardRequestResponse>() {
                    @Override
                    public void onSuccess(CardRequestPresenter.CardRequestResponse response) {
                        if (!view.isActive()) return;
                        // The requested card goes back to the view in both cases. Errors thrown by
                        // the use case are passed to the view's error display.
                        if (response.getErrorCode() == 0) {
                            view.showCashOutSuccess(cardRequest);
                        } else {
                            view.showCardError(cardRequest);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!view.isActive()) return;
                        view.onError2(e);
                    }
                });
    }

    @Override
    public void cancel() {
        // Starts both loads rather than stopping work; the two requests are dispatched in this
        // order and each reports back on its own.
        loadPoints();
        loadCards();
    }
}
