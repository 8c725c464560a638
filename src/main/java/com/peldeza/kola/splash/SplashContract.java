/*
 * Pairs a cancellable splash presenter with a view typed to that presenter.
 */
package com.peldeza.kola.splash;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;

public interface SplashContract {
    interface SplashPresenter extends Cancellable {
    }

    interface SplashView extends PresenterView<SplashPresenter> {
    }
}
