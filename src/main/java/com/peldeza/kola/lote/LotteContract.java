/*
 * Declares the membership screen contract: a cancellable presenter that loads status and rewards,
 * and a view that shows a membership, a reward list or an empty state.
 */
package com.peldeza.kola.lote;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteReward;
import com.peldeza.kola.datalayer.cashout.model.lote.Membership;

import java.util.List;

public interface LotteContract {
    interface Presenter extends Cancellable {
        void loadStatus();
        void loadRewards();
    }

    interface View2 extends PresenterView<Presenter>{
        void showMembership(Membership membership);
        void showRewards(List<LotteReward> rewards);
        void showEmpty();
    }
}
