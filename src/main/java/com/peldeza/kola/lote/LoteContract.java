/*
 * Pairs the registration screen's view and presenter: registerLotte takes the form values, and the
 * view answers with onRegisterSuccess carrying a Membership or with onRegisterFailure.
 */
package com.peldeza.kola.lote;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.cashout.model.lote.Membership;

public interface LoteContract {
    interface RegisterView extends PresenterView<RegisterPresenter> {
        void onRegisterSuccess(Membership membership);
        void onRegisterFailure();
    }

    interface RegisterPresenter extends Cancellable {
        void registerLotte(String fullName, int gender, int dob, String email, String pass, String phone, String identityNo);
    }
}
