/*
 * Pairs a cancellable presenter with a view that shows a list of cash-out items and toggles an
 * empty state.
 */
package com.peldeza.kola.home.cashout;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;

import java.util.List;

public interface CashOutContract {
    interface Presenter extends Cancellable {
    }

    interface View2 extends PresenterView<Presenter> {
        void showCards(List<CashOutItem> cards);

        void showEmptyState(boolean visible);
    }
}
