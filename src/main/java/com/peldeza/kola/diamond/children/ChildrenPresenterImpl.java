/*
 * Connects the children view to the GetChildren use case. loadChildren shows the loading indicator
 * and hands the page index and size to a shared Dispatcher. The callback then passes either the
 * children list with its code, or the error message, to the view, and hides the indicator in both
 * cases. The presenter keeps no list state of its own.
 */
package com.peldeza.kola.diamond.children;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.diamond.request.GetChildren;

public class ChildrenPresenterImpl implements ChildrenContract.ChildrenPresenter {

    private final Dispatcher executor = Dispatcher.getSingleThreadInstance();

    private final ChildrenContract.ChildrenView view;
    private final GetChildren useCase;

    public ChildrenPresenterImpl(ChildrenContract.ChildrenView view,
                                 GetChildren useCase) {
        this.view = view;
        this.useCase = useCase;
        // Registers itself with the view as soon as it is built, so the pairing exists before any
        // load is requested.
        this.view.setPresenter(this);
    }

    @Override
    public void loadChildren(int pageIndex, int pageSize) {
        view.showLoading();
        // The callback's success and error branches each end by hiding the loading indicator,
        // matching the showLoading call above.
        executor.execute(useCase, new GetChildren.Params(pageIndex, pageSize), new BasePresenter.PresenterCallback<GetChildren.Result2>() {
            @Override
            public void onSuccess(GetChildren.Result2 result) {
                if (view != null) {
                    view.showChildren(result.getChildren(), result.getCode());
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.showError(error.getMessage());
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
