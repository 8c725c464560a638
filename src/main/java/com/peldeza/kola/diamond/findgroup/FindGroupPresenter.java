/*
 * Runs group searches and join requests on a Dispatcher and passes their results to the view. Each
 * search shows the loading indicator first and hides it after the reply has been delivered,
 * whether it succeeded or failed. Join outcomes reach the view only as a code, with any failure
 * mapped to -1.
 */
package com.peldeza.kola.diamond.findgroup;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.diamond.request.GetGroups;
import com.peldeza.kola.diamond.request.JoinGroup;

public class FindGroupPresenter implements FindGroupContract.Presenter {

    private final FindGroupContract.View2 view;

    private final Dispatcher executor;

    private final GetGroups searchUseCase;

    private final JoinGroup joinUseCase;

    public FindGroupPresenter(FindGroupContract.View2 view, GetGroups searchUseCase,
            JoinGroup joinUseCase) {
        executor = Dispatcher.getSingleThreadInstance();
        this.view = view;
        this.searchUseCase = searchUseCase;
        this.joinUseCase = joinUseCase;
        // Called last, once every field is set, so the view receives a fully built presenter.
        this.view.setPresenter(this);
    }

    @Override public void searchGroups(int offset, int limit, String name) {
        view.showLoading();
        executor.execute(searchUseCase, new GetGroups.Params(offset, limit, name),
                new BasePresenter.PresenterCallback<GetGroups.Result2>() {
                    @Override public void onSuccess(GetGroups.Result2 result) {
                        if (view != null) {
                            // showGroups runs before hideLoading, so the view has the page before
                            // the indicator goes away; the result code is passed through
                            // unchanged.
                            view.showGroups(result.getGroups(), result.getCode());
                            view.hideLoading();
                        }
                    }

                    @Override public void onError(Throwable throwable) {
                        if (view != null) {
                            // Only the message text is forwarded, and the view gets no result list
                            // on failure.
                            view.onError(throwable.getMessage());
                            view.hideLoading();
                        }
                    }
                });
    }

    @Override public void joinGroup(long groupId) {
        executor.execute(joinUseCase, new JoinGroup.Params(groupId),
                new BasePresenter.PresenterCallback<JoinGroup.Result2>() {
                    @Override public void onSuccess(JoinGroup.Result2 result) {

                        if (view != null) {
                            view.onJoinResult(result.getCode());
                        }
                    }

                    @Override public void onError(Throwable throwable) {
                        if (view != null) {
                            // A failed join call reports -1, which the view treats as a rejection
                            // and reverts the row.
                            view.onJoinResult(-1);
                        }
                    }
                });
    }

    @Override public void cancel() {

    }
}
