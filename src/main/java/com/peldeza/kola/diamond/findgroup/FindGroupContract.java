/*
 * Defines the two sides of the group search screen: the presenter takes search and join requests,
 * and the view receives loading state, result pages, join result codes and error messages.
 */
package com.peldeza.kola.diamond.findgroup;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupRes;

import java.util.List;

public interface FindGroupContract {

    interface View2 extends PresenterView<Presenter> {

        void showLoading();

        void hideLoading();

        void showGroups(List<GetDiamondGroupRes.People> people, int result);

        void onJoinResult(int resultCode);

        void onError(String msg);
    }

    interface Presenter extends Cancellable {
        void searchGroups(int offset, int limit, String name);

        void joinGroup(long groupId);
    }
}
