package com.peldeza.kola.social.follow;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;

import java.util.List;

/**
 * Pairs the follow-suggestions screen with the presenter that loads the suggestions and follows,
 * unfollows and blocks them.
 */
public interface FollowListContract {
    interface View2 extends PresenterView<Presenter> {
        void showUsers(List<SearchRes.SocialSearchModel> users);

        void showLoading(boolean show);
    }

    interface Presenter extends Cancellable {
        void loadFollowList(int limit);

        void followUser(SearchRes.SocialSearchModel user);

        void hideSuggestion(long userId);

        /**
         * checked true lifts the block on the user, false sets it.
         */
        void setFollowing(long userId, boolean checked);
    }
}
