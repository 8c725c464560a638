/*
 * Declares the presenter and view pair for the video tab: the presenter loads hobbies and
 * keyword-filtered pages of videos, likes ads and refreshes a reward cache, and the view receives
 * loading state, results and error codes.
 */
package com.peldeza.kola.home.video;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.interest.model.UserHobby;

import java.util.List;

public class VideoContract {
    interface Presenter extends Cancellable {
        void start();

        void loadVideos(String keyword, boolean loadMore);

        void likeAd(Advertisement ads);

        void refreshCache();
    }

    interface View2 extends PresenterView<VideoContract.Presenter> {
        void showVideos(boolean success, List<Advertisement> response, boolean append);

        void showLoading();

        void hideLoading();

        void onActionResult(int errorCode);

        void showHobbies(List<UserHobby> result);

        void showHobbyError(int errorCode);
    }
}
