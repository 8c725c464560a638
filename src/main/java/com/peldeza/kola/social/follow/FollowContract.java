/*
 * Pairs a view that shows follow suggestions, a user profile, a loading state and numeric error
 * codes with a presenter that loads, hides, follows and unfollows suggestions. The presenter can
 * also be cancelled.
 */
package com.peldeza.kola.social.follow;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;

import java.util.List;

public interface FollowContract {
  interface View extends PresenterView<Presenter> {
    void showFollowSuggestions(List<SearchRes.SocialSearchModel> searchItems);

    void showUserProfile(UserProfile userProfile);

    void setLoading(boolean loading);

    /**
     * Receives a numeric code and not a message. FollowPresenter passes either the code carried in
     * a use case response or the fixed value 999.
     */
    void showError(int errorCode);
  }

  interface Presenter extends Cancellable {
    void reportUsers(List<String> phones);

    void loadFollowSuggestions(int limit);

    void hideSuggestion(long suggestionId);

    void saveSearch(long suggestionId, String name);

    void updateFollowState(long suggestionId, boolean follow);

    void removeSearch(long id);
  }
}
