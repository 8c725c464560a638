/*
 * Runs the hobby load and submit tasks on the given Dispatcher and reports each outcome to the
 * view. loadHobbies sends an empty load request: success passes the result's hobbies to
 * showHobbies, failure goes to onError2. submit wraps the caller's request in a task request:
 * success calls onSubmitSuccess, failure calls showError.
 */
package com.peldeza.kola.home.setting.interesting;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;
import com.peldeza.kola.home.setting.interesting.hobby.InterestLoadTask;
import com.peldeza.kola.home.setting.interesting.hobby.SubmitInterestTask;

public class InterestingPresenter implements InterestingContract.Presenter {
    private final InterestingContract.View2 view;
    private final Dispatcher executor;
    private final InterestLoadTask loadUseCase;
    private final SubmitInterestTask submitUseCase;

    public InterestingPresenter(InterestingContract.View2 view,
                                Dispatcher executor,
                                InterestLoadTask loadUseCase,
                                SubmitInterestTask submitUseCase) {
        this.view = view;
        this.executor = executor;
        this.loadUseCase = loadUseCase;
        this.submitUseCase = submitUseCase;
        // Registering here means constructing the presenter is enough to wire it to the view; the
        // fragment's own setPresenter call then assigns the same instance.
        view.setPresenter(this);
    }

    @Override
    public void loadHobbies() {
        executor.execute(loadUseCase, new InterestLoadTask.Request(),
                new BasePresenter.PresenterCallback<InterestLoadTask.Result2>() {
                    @Override
                    public void onSuccess(InterestLoadTask.Result2 result) {
                        view.showHobbies(result.getHobbies());
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onError2(t);
                    }
                });
    }

    @Override
    public void cancel() {

    }

    @Override
    public void submit(SubmitInterestRequest request) {
        submitHobbies(request);
    }

    private void submitHobbies(SubmitInterestRequest request) {
        // The caller's request object is wrapped, not rebuilt, so the ids it holds at that moment
        // are what the task receives; success reaches the view only while view is non-null.
        executor.execute(submitUseCase, new SubmitInterestTask.Request(request), new BasePresenter.PresenterCallback<SubmitInterestTask.Result2>() {
            @Override
            public void onSuccess(SubmitInterestTask.Result2 result) {
                if (view != null) {
                    view.onSubmitSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                view.showError();
            }
        });
    }
}
