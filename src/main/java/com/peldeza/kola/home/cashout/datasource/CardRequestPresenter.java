/*
 * Submits a request for one card to the data source and, once that call returns without error,
 * deducts the card's value in the profile manager. It then reports an error code to the view: 0 on
 * success, or a DataLayerException's code through onSuccess. Any other exception goes to onError.
 */
package com.peldeza.kola.home.cashout.datasource;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.datalayer.profile.ProfileManager;

public class CardRequestPresenter extends BasePresenter {

    public static final class CardRequestResponse implements PresenterResponse {

        private final int errorCode;

        public CardRequestResponse(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public static final class CardRequest implements PresenterRequest {

        private final Card card;

        public CardRequest(Card card) {
            this.card = card;
        }

        public Card getCard() {
            return card;
        }
    }

    private final CashOutDataSource dataSource;
    private final ProfileManager profileManager;

    public CardRequestPresenter(CashOutDataSource dataSource, ProfileManager profileManager) {
        this.dataSource = dataSource;
        this.profileManager = profileManager;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        submitCardRequest((CardRequest) request);
    }

    protected void submitCardRequest(CardRequest request) {
        try {
            Card card = request.getCard();

            // The deduction runs only after requestCard returns, so a request that throws leaves
            // the profile untouched.
            dataSource.requestCard(card);
            // Type 3 cards deduct from the second addMark argument and all others from the first.
            // For example, a type 1 card of value 50000 calls addMark(-50000, 0).
            if (card.getType()==3) {
                profileManager.addMark(0, -card.getValue());
            } else {
                profileManager.addMark(-card.getValue(), 0);
            }

            getView().onSuccess(new CardRequestResponse(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new CardRequestResponse(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
