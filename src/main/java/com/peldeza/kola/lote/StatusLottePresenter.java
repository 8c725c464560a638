/*
 * Loads and presents the membership state: loadStatus runs the injected status use case, and
 * loadRewards runs a reward use case built per call over a new remote cash-out repository, both on
 * the shared dispatcher. Each use case reports a code; 0 sends the membership or reward list to
 * the view, anything else shows the empty state, and thrown errors reach the view's error handler.
 * Callbacks return early once the view is inactive, so a late response never touches a detached
 * screen.
 */
package com.peldeza.kola.lote;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.lote.usecase.LotteRewardUseCase;
import com.peldeza.kola.lote.usecase.StatusLotteUseCase;
import com.peldeza.kola.util.Logger;

public class StatusLottePresenter implements LotteContract.Presenter {
    private final StatusLotteUseCase useCase;
    private final LotteContract.View2 view;
    private final Dispatcher executor;

    public StatusLottePresenter(Dispatcher executor, StatusLotteUseCase useCase, LotteContract.View2 view) {
        this.executor = executor;
        this.useCase = useCase;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadStatus() {
            // Example: a data layer failure with code 5 arrives as Result2(5, null), so the view
            // shows the empty state rather than receiving a null membership.
            executor.execute(useCase, new StatusLotteUseCase.Params(), new BasePresenter.PresenterCallback<StatusLotteUseCase.Result2>() {
            @Override
            public void onSuccess(StatusLotteUseCase.Result2 result) {
                Logger.logDebug("devuser", "statusLotteUseCase=" + result.toString());
                if (!view.isActive()) {
                    return;
                }
                if(result.getCode() == 0){
                    view.showMembership(result.getMembership());
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(!view.isActive()){
                    return;
                }
                view.onError2(throwable);
                Logger.logDebug("devuser", "listGiftCode: " + throwable.getMessage());
            }
        });
    }

    @Override
    public void loadRewards() {
        // Builds a new use case and repository on every call instead of taking one from the
        // constructor, so this path does not share the injected status use case.
        executor.execute(new LotteRewardUseCase(new RemoteCashOutRepository()), new LotteRewardUseCase.Params(), new BasePresenter.PresenterCallback<LotteRewardUseCase.Result2>() {
            @Override
            public void onSuccess(LotteRewardUseCase.Result2 result) {
                Logger.logDebug("devuser", "statusLotteUseCase=" + result.toString());
                if (!view.isActive()) {
                    return;
                }
                // A non-zero code carries a data layer error, so the view shows the empty
                // state instead.
                if(result.getCode() == 0){
                    view.showRewards(result.getRewards());
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(!view.isActive()){
                    return;
                }
                view.onError2(throwable);
                Logger.logDebug("devuser", "listGiftCode: " + throwable.getMessage());
            }
        });
    }

    @Override
    public void cancel() {

    }
}
