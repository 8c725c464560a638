/*
 * Declares the two sides of the topic video page: a presenter that loads pages of ads for a topic
 * and records opens, likes and saves, and a view that receives each loaded page with its result
 * code.
 */
package com.peldeza.kola.home.video;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import java.util.List;

public class TopicVideoContract {
    interface Presenter extends Cancellable {
        void loadAds(long categoryId, int topicId, String keyword, boolean loadMore);

        void markAdOpened(Advertisement ads);

        void likeAd(Advertisement ads, int position);

        void saveAd(Advertisement ads, int position);
    }

    interface View2 extends PresenterView<Presenter> {
        void showAds(int code, List<Advertisement> response, boolean append);

    }


}
