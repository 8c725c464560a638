/*
 * Defines the two-way contract between the news topics screen and its presenter. The view asks for
 * hobbies and then advertisements, and the presenter answers through the show methods, with more
 * marking a follow-up page.
 */
package com.peldeza.kola.newspanel.right;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.interest.model.UserHobby;

import java.util.List;

public interface NewsTopicsContract {

  interface NewsTopicsPresenter extends Cancellable {

    void loadHobbies();

    void loadAdvertisements(int categoryId, int limit, boolean onlyNotRead, boolean more);
  }

  interface NewsTopicsView extends PresenterView<NewsTopicsPresenter> {

    void showHobbies(List<UserHobby> hobbies);

    void showError(int errorCode);

    void showAdvertisements(List<Advertisement> advertisements, boolean more);

    void showNetworkError(int errorCode, boolean more);
  }
}
