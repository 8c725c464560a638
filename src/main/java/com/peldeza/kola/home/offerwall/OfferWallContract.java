/*
 * Declares a presenter with no operations beyond cancelling, and a view that is notified when a
 * task completes.
 */
package com.peldeza.kola.home.offerwall;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;

public interface OfferWallContract {

    interface Presenter extends Cancellable {

    }

    interface View2 extends PresenterView<Presenter> {

        void onTaskCompleted();
    }
}
