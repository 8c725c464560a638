/*
 * Runs the three pending-request use cases through the Dispatcher's single-thread instance and
 * forwards their outcomes to the view. loadPending shows the spinner and runs GetPendings with the
 * given window. It then passes the list and code to showPendings, or the error message to
 * showError, and hides the spinner in both cases. acceptMember reports the server code, or -1 on
 * failure, through onActionResult. denyMember reports nothing back.
 */
package com.peldeza.kola.diamond.notifi;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.diamond.request.AcceptGroup;
import com.peldeza.kola.diamond.request.DenyGroup;
import com.peldeza.kola.diamond.request.GetPendings;

public class DiamondNotifiPresenterImpl implements DiamondNotifiContract.DiamondNotifiPresenter {


    private final DiamondNotifiContract.DiamondNotifiView view;
    private final GetPendings loadPendingUseCase;
    private final AcceptGroup acceptUseCase;
    private final DenyGroup denyUseCase;
    private final Dispatcher executor;

    public DiamondNotifiPresenterImpl(DiamondNotifiContract.DiamondNotifiView view,
                                      GetPendings loadPendingUseCase,
                                      AcceptGroup acceptUseCase,
                                      DenyGroup denyUseCase) {
        // Takes the Dispatcher's single-thread instance, which runs every use case below.
        this.executor = Dispatcher.getSingleThreadInstance();
        this.view = view;
        this.loadPendingUseCase = loadPendingUseCase;
        this.acceptUseCase = acceptUseCase;
        this.denyUseCase = denyUseCase;
        // Hands itself to the view during construction.
        this.view.setPresenter(this);
    }

    @Override
    public void loadPending(int start, int pageSize) {
        view.showLoading();
        executor.execute(loadPendingUseCase, new GetPendings.Params(start, pageSize),
                new BasePresenter.PresenterCallback<GetPendings.Result2>() {
                    @Override
                    public void onSuccess(GetPendings.Result2 result) {
                        if (view != null){
                            // showPendings runs before hideLoading, so the list is in place when
                            // the spinner goes away.
                            view.showPendings(result.getPendings(), result.getCode());
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null){
                            // Only the throwable's message reaches the view.
                            view.showError(e.getMessage());
                            view.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void denyMember(long id) {
        // Neither branch calls the view, so the view never learns whether the deny went through.
        executor.execute(denyUseCase, new DenyGroup.Params(id),
                new BasePresenter.PresenterCallback<DenyGroup.Result2>() {
                    @Override
                    public void onSuccess(DenyGroup.Result2 result) {
                        if (view != null){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void acceptMember(long id) {
        // No spinner is shown for accept or deny, since the row already shows its new state.
        executor.execute(acceptUseCase, new AcceptGroup.Params(id),
                new BasePresenter.PresenterCallback<AcceptGroup.Result2>() {
                    @Override
                    public void onSuccess(AcceptGroup.Result2 result) {
                        if (view != null){
                            // The code goes to the view unchanged. The view rolls the row back for
                            // 1948 and keeps it joined for any code other than 1948 or -1.
                            view.onActionResult(result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null){
                            // -1 marks any failed request. The view rolls the row back to pending
                            // for it.
                            view.onActionResult(-1);
                        }
                    }
                });
    }

    @Override
    public void cancel() {

    }
}
