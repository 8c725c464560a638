/*
 * Loads the request history through a Dispatcher and a CardHistoryPresenter use case and forwards
 * the outcome to the view. The constructor registers itself on the view, and cancel() starts the
 * load by calling loadRequestHistory; the fragment calls cancel() from onViewCreated. On success,
 * error code 0 shows the items and any other code only hides the progress dialog, while a failure
 * goes to onError2.
 */
package com.peldeza.kola.home.cashout.history;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.cashout.datasource.CardHistoryPresenter;

public class RequestHistoryPresenterImpl implements RequestHistoryContract.RequestHistoryPresenter {
    private final Dispatcher executor;
    private final CardHistoryPresenter useCase;

    private final RequestHistoryContract.RequestHistoryView view;

    public RequestHistoryPresenterImpl(Dispatcher executor,
                                       CardHistoryPresenter useCase,
                                       RequestHistoryContract.RequestHistoryView view) {
        this.executor = executor;
        this.useCase = useCase;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadRequestHistory() {
        // Each call submits a new, empty CardHistoryRequest, and the result arrives through the
        // callback rather than as a return value.
        executor.execute(useCase,
                new CardHistoryPresenter.CardHistoryRequest(),
                new BasePresenter.PresenterCallback<CardHistoryPresenter.CardHistoryResponse>() {
                    @Override
                    public void onSuccess(CardHistoryPresenter.CardHistoryResponse response) {
                        // A result that arrives after the fragment is detached is dropped, and the
                        // view is left untouched.
                        if (!view.isActive()) {
                            return;
                        }
                        // A nonzero code, for example 1, only hides the dialog, so the list keeps
                        // whatever it showed before.
                        if (response.getErrorCode() == 0) {
                            view.showRequestHistory(response.getItems());
                        } else {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // No isActive check here; the fragment's onError2 guards with isAdded
                        // itself.
                        view.onError2(throwable);

                    }
                });
    }

    @Override
    public void cancel() {
        // Each call starts another load, and nothing here stops a load that is already running.
        loadRequestHistory();
    }
}
