/*
 * Pairs the view and presenter roles of the pending-requests screen. The presenter takes page
 * requests by start offset and size, and accept or deny requests by id. It reports back through
 * the view's loading, list, error and action-result callbacks.
 */
package com.peldeza.kola.diamond.notifi;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.diamond.model.GetPendingRes;

import java.util.List;

public interface DiamondNotifiContract {
    interface DiamondNotifiView extends PresenterView<DiamondNotifiPresenter>{
        void showLoading();
        void hideLoading();
        void showPendings(List<GetPendingRes.DiamondPending> pendings, int code);
        void showError(String message);
        void onActionResult(int code);
    }
    interface DiamondNotifiPresenter extends Cancellable{
        void loadPending(int start, int pageSize);
        void acceptMember(long id);
        void denyMember(long id);
    }
}
