/*
 * Declares the view and presenter pair for the video detail screen. The presenter loads related
 * advertisements from an offset and toggles like, bookmark and hidden state, and the view receives
 * the results.
 */
package com.peldeza.kola.home.video.detail;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import java.util.List;

public class VideoDetailContract {
    interface VideoDetailView extends PresenterView<VideoDetailPresenter> {
        /**
         * Receives an error code together with the loaded list; the list may be null.
         */
        void showAdvertisements(int errorCode, List<Advertisement> userRelates);

        void onAdvertisementUpdated(Advertisement advertisement);
    }

    interface VideoDetailPresenter extends Cancellable {

        void loadAdvertisements(long currentAdvOffset);

        void toggleLike(Advertisement advertisement);

        void toggleBookmark(Advertisement advertisement);

        void hideAdvertisement(Advertisement advertisement);
    }
}
