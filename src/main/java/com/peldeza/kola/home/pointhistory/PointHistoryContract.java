package com.peldeza.kola.home.pointhistory;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;

public class PointHistoryContract {

    /**
     * setPresenter, isActive and onError2 come from PresenterView; the presenter adds nothing
     * beyond Cancellable.
     */
    interface PointHistoryView extends PresenterView<PointHistoryPresenter> {

        void showError(int errorCode);

        void showHistory(PointHistoryGroups groups);

        void showLoading(boolean loading);
    }

    interface PointHistoryPresenter extends Cancellable {

    }
}
