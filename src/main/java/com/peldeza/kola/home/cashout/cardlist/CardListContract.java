package com.peldeza.kola.home.cashout.cardlist;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CardListContract {
    interface View extends PresenterView<Presenter> {
        /**
         * Called with a non-zero error code returned by the card list load.
         */
        void showErrorCode(int errorCode);

        /**
         * Show list of available card requests on view.
         */
        void showCards(List<CardListItem> items);

        void showProfile(UserProfile profile);
        /**
         * Show progress dialog on view.
         */
        void showLoading(boolean show);

        /**
         * This view action will be called when cash-out success.
         */
        void showCashOutSuccess(Card request);

        /**
         * Called when the cash-out reply carries a non-zero error code, with the card that was
         * requested.
         */
        void showCardError(Card request);

    }

    interface Presenter extends Cancellable {
        /**
         * CardListPresenter.loadCards() passes its own pointType.
         */
        void loadCards(int category);

        void requestCashOut(Card cardRequest);

        void loadPoints();
    }
}
