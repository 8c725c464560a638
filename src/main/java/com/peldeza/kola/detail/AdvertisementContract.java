/*
 * Declares the two sides of the advertisement detail screen: a cancellable presenter that loads an
 * ad by id and handles like, bookmark and click actions, and a view that shows a loading state,
 * one ad or an error code.
 */
package com.peldeza.kola.detail;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public class AdvertisementContract {

    public interface Presenter extends Cancellable {
        void loadAd(long adId);

        void toggleLike(Advertisement advertisement, int position);

        void toggleBookmark(Advertisement advertisement, int position);

        void clickAd(Advertisement advertisement);
    }

    interface View2 extends PresenterView<Presenter> {
        void showErrorCode(int errorCode);

        void showAdvertisement(Advertisement advertisement);


        void showLoading(boolean shouldShow);
    }
}
