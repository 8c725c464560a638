/*
 * Loads point history for the view and reports the outcome back to it. The constructor registers
 * the presenter with the view through setPresenter. cancel runs loadHistory, which shows the
 * loading indicator, runs GetPointHistoryTask with an empty request through the dispatcher, and
 * handles the callback. On success it shows the grouped history or the error code; on failure it
 * shows the connection error. Either way it then hides the loading indicator.
 */
package com.peldeza.kola.home.pointhistory;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.pointhistory.query.GetPointHistoryTask;

import java.util.Collections;

public class PointHistoryPresenterImpl implements PointHistoryContract.PointHistoryPresenter {
    private final Dispatcher executor;
    private final GetPointHistoryTask useCase;
    private final PointHistoryContract.PointHistoryView view;

    public PointHistoryPresenterImpl(Dispatcher executor, GetPointHistoryTask useCase, PointHistoryContract.PointHistoryView view) {
        this.executor = executor;
        this.useCase = useCase;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadHistory() {
        view.showLoading(true);
        executor.execute(useCase, new GetPointHistoryTask.PointHistoryRequest(), new BasePresenter.PresenterCallback<GetPointHistoryTask.PointHistoryResponse>() {
            @Override
            public void onSuccess(GetPointHistoryTask.PointHistoryResponse response) {
                // When the view is no longer added, the method returns before showLoading(false),
                // so the progress dialog is not dismissed.
                if (!view.isActive()) {
                    return;
                }
                // A code of 0 means success. The reversal changes the response's own list in
                // place, so entries reach PointHistoryGroups and each group's six-entry cap in
                // reversed order.
                if (response.getCode() == 0) {
                    Collections.reverse(response.getEntries());
                    view.showHistory(new PointHistoryGroups(response.getEntries()));
                } else {
                    view.showError(response.getCode());
                }
                view.showLoading(false);
            }

            @Override
            public void onError(Throwable error) {
                view.onError2(error);
                view.showLoading(false);
            }
        });
    }

    @Override
    public void cancel() {
        // Cancelling runs a full history load; this is what the fragment's onViewCreated relies on
        // to start loading.
        loadHistory();
    }
}
