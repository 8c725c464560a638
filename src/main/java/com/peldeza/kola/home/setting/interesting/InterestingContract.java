/*
 * Pairs the hobby screen's view and presenter: the presenter loads hobbies and submits a
 * selection, and the view receives the list, a failure notice or submit success.
 */
package com.peldeza.kola.home.setting.interesting;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;
import com.peldeza.kola.datalayer.interest.model.UserHobby;

import java.util.List;

public class InterestingContract {
    interface View2 extends PresenterView<Presenter> {
        void showHobbies(List<UserHobby> hobbies);

        void showError();

        void onSubmitSuccess();
    }

    interface Presenter extends Cancellable {
        void loadHobbies();

        void submit(SubmitInterestRequest request);
    }
}
