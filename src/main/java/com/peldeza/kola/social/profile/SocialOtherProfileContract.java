/*
 * Pairs the profile screen's view with its presenter. The view shows profile data, an error
 * message and a loading state; the presenter loads, follows, unfollows and blocks by user id.
 */
package com.peldeza.kola.social.profile;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;

public interface SocialOtherProfileContract {
  interface SocialOtherProfileView extends PresenterView<SocialOtherProfileContract.SocialOtherProfilePresenter> {
    void showErrorMessage(int type);

    void showProfile(GetProfileResponse.UserInfo userProfile);

    void showLoading(boolean active);
  }

  interface SocialOtherProfilePresenter extends Cancellable {
    void unfollow(long userId);

    void follow(long id,String name);


    void loadProfile(long userId, boolean active);

    /**
     * SocialOtherProfileActivity passes true when the shown user was at follower status 3, the
     * case whose menu label is unblock.
     */
    void setBlocked(long userId, boolean isUnBlock);
  }

}
