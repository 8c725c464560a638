/*
 * Loads the game or phone cards for the requested type and wraps each in a CardListItem. Any
 * invite-friend card with the same provider and value is linked to that item. The list goes to the
 * view through onSuccess with code 0 or with a data-layer error code, and other exceptions go to
 * onError.
 */
package com.peldeza.kola.home.cashout.datasource;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.home.cashout.cardlist.CardListItem;

import java.util.ArrayList;
import java.util.List;

public class LoadCardListPresenter extends BasePresenter {

    private final CashOutDataSource dataSource;

    /**
     * Type 1 selects game cards and type 2 selects phone cards.
     */
    public static final class CardListRequest implements PresenterRequest {

        private final int type;

        public CardListRequest(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static final class CardListResponse implements PresenterResponse {

        private final List<CardListItem> items;
        private final int errorCode;

        public CardListResponse(List<CardListItem> items, int errorCode) {
            this.items = items;
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<CardListItem> getItems() {
            return items;
        }
    }

    public LoadCardListPresenter(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        loadCards((CardListRequest) request);
    }

    protected void loadCards(CardListRequest request) {
        // Declared outside the try so that the data-layer error response below can still pass the
        // list.
        List<CardListItem> items = null;
        try {
            items = new ArrayList<>();
            // Fetched for every request, before the type is checked.
            List<Card> inviteFriendCards = dataSource.getInviteFriendCards();

            List<Card> cards;
            switch (request.getType()) {
            case 1:
                cards = dataSource.getGameCards();
                break;
            case 2:
                cards = dataSource.getPhoneCards();
                break;
            default:
                // Thrown for any type other than 1 or 2. Its handler below prints the trace and
                // sends nothing to the view.
                throw new IllegalArgumentException("Incorrect type");
            }

            for (Card card : cards) {
                CardListItem item = new CardListItem(card);
                items.add(item);
                // Attach the invite-friend card with the same provider and value
                for (Card inviteCard : inviteFriendCards) {
                    // A null provider on the listed card throws here, and that exception reaches
                    // onError.
                    if (card.getProvider().equals(inviteCard.getProvider()) && card.getValue() == inviteCard.getValue()) {
                        item.setLinkedCard(inviteCard);
                    }
                }
            }
            getView().onSuccess(new CardListResponse(items, 0));
        } catch (DataLayerException e) {
            // Data-layer failures can only come from the fetches, before any card is added, so
            // this list is empty rather than null.
            getView().onSuccess(new CardListResponse(items, e.getErrorCode()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
