/*
 * Pairs the ad search presenter with the view it drives. search takes keyword, hobby id, page and
 * page size, and the view receives loading, result and error calls.
 */
package com.peldeza.kola.newspanel.newssearch;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import java.util.List;

public interface NewsSearchContract {

    interface Presenter extends Cancellable {
        void search(String keyword, int hobbyId, int page, int pageSize);
    }

    interface View2 extends PresenterView<Presenter> {
        void showLoading();

        void hideLoading();

        void showResults(List<Advertisement> ads);

        void showError(int errorCode);
    }
}
