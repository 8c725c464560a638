/*
 * Declares the view and presenter roles for the history screen; the presenter adds nothing beyond
 * Cancellable, whose cancel() the view calls.
 */
package com.peldeza.kola.home.cashout.history;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;

import java.util.List;

public class RequestHistoryContract {
    interface RequestHistoryView extends PresenterView<RequestHistoryPresenter> {
        void showRequestHistory(List<RequestHistoryItem> items);

        void hideProgress();

    }

    interface RequestHistoryPresenter extends Cancellable {
    }
}
