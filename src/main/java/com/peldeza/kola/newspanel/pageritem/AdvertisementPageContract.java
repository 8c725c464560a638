/*
 * Pairs the advertisement list view with its presenter: the presenter loads pages of ads and
 * toggles bookmarks, and reports back through the view's showAds and showError.
 */
package com.peldeza.kola.newspanel.pageritem;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import java.util.List;

public class AdvertisementPageContract {
    interface AdvertisementView extends PresenterView<AdvertisementPresenter> {
        void showAds(List<Advertisement> ads, boolean isLoadMore);
        void showError(int code);
    }

    public interface AdvertisementPresenter extends Cancellable {
        void loadAds(boolean loadMore, long preId);
        void toggleBookmark(Advertisement advertisement);
    }
}
