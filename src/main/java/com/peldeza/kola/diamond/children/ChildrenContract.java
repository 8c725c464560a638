/*
 * Pairs a view that shows a loading state, a children list with its result code, or an error, with
 * a presenter that loads one page of children by page index and page size.
 */
package com.peldeza.kola.diamond.children;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.diamond.model.GetChildrenRes;

import java.util.List;

public interface ChildrenContract {
    interface ChildrenView extends PresenterView<ChildrenPresenter> {

        void showLoading();

        void hideLoading();

        void showChildren(List<GetChildrenRes.DiamondChildren> childrenList, int code);

        void showError(String error);
    }

    interface ChildrenPresenter extends Cancellable {

        void loadChildren(int pageIndex, int pageSize);
    }
}
