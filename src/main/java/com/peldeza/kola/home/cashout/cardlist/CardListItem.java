/*
 * A card row copied from a Card's id, icon, provider, value and type, optionally paired with a
 * second card that decides which cash-out dialog a tap opens.
 */
package com.peldeza.kola.home.cashout.cardlist;

import com.peldeza.kola.datalayer.cashout.model.Card;

public class CardListItem extends Card {
    private Card linkedCard;

    public CardListItem(Card card) {
        super(card.getId(),
                card.getIconUrl(),
                card.getProvider(),
                card.getValue(),
                card.getType());
    }

    public Card getLinkedCard() {
        return linkedCard;
    }

    public void setLinkedCard(Card linkedCard) {
        this.linkedCard = linkedCard;
    }

}
