/*
 * Defines how the advertisement detail screen and its presenter talk to each other. The view
 * reports whether it is active and shows rewards, errors and like state. The presenter handles
 * like, reward and bookmark requests and can be cancelled. A separate listener reports which
 * advertisement was selected.
 */
package com.peldeza.kola.lockscreen.showdetails;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public interface DetailContract {
    interface DetailView extends PresenterView<DetailPresenter> {

        @Override
        boolean isActive();

        void showReward(Advertisement advertisement);

        void openAdvertisement(Advertisement advertisement);

        void showError(Throwable t);

        void showActionError(Throwable t);

        void refreshLikeState(Advertisement advertisement);
    }

    interface DetailPresenter extends Cancellable {
        void onLikeToggled(Advertisement advertisement);

        void onRewardRequested(Advertisement advertisement);

        void onBookmarkToggled(Advertisement advertisement);
    }


    interface OnAdvertisementListener {
        void onAdvertisementSelected(Advertisement advertisement);
    }
}
