/*
 * Runs the follow-suggestion screen by handing each request to the dispatcher from
 * Dispatcher.getSingleThreadInstance(), together with a callback. The follow, unfollow, report and
 * hide use cases are injected once and reused on every call. updateFollowState instead builds a
 * new FetchProfileUseCase each time. Only loadFollowSuggestions and updateFollowState report back
 * to the view, with a list or profile when the code is 0 and through showError otherwise. The
 * other actions have empty callbacks, so the view learns nothing of their outcome.
 */
package com.peldeza.kola.social.follow;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.social.usecase.PushPhoneNumbersUseCase;
import com.peldeza.kola.social.follow.action.FollowSuggestionUseCase;
import com.peldeza.kola.social.follow.action.HideFollowSuggestionUseCase;
import com.peldeza.kola.social.search.friend.CancelFollowTask;
import com.peldeza.kola.social.search.friend.FollowUserTask;

import java.util.List;

public class FollowPresenter implements FollowContract.Presenter {
  /**
   * The dispatcher is fetched here, not passed to the constructor, so every method submits work to
   * the same instance and tests cannot swap it through the constructor.
   */
  private final Dispatcher executor = Dispatcher.getSingleThreadInstance();
  /**
   * The same task instance serves every saveSearch call, so it must cope with being executed more
   * than once.
   */
  private final FollowUserTask followUserTask;
  private final CancelFollowTask cancelFollowTask;
  private final PushPhoneNumbersUseCase reportUseCase;
  private final FollowSuggestionUseCase suggestionUseCase;
  private final HideFollowSuggestionUseCase hideSuggestionUseCase;
  private final FollowContract.View view;

  public FollowPresenter(
      FollowContract.View view,
      FollowUserTask followUserTask,
      CancelFollowTask cancelFollowTask,
      FollowSuggestionUseCase followSuggestionUseCase,
      PushPhoneNumbersUseCase reportUseCase,
      HideFollowSuggestionUseCase hideSuggestionUseCase) {
    this.followUserTask = followUserTask;
    this.cancelFollowTask = cancelFollowTask;
    this.suggestionUseCase = followSuggestionUseCase;
    this.reportUseCase = reportUseCase;
    this.hideSuggestionUseCase = hideSuggestionUseCase;
    this.view = view;
    // Registration with the view comes last, after every field is assigned, so calls from the view
    // reach a fully built presenter.
    this.view.setPresenter(this);
  }

  @Override
  public void cancel() {
  }

  @Override
  public void saveSearch(long suggestionId, String name) {
    executor.execute(followUserTask,
        new FollowUserTask.FollowUserRequest(suggestionId, name),
        new BasePresenter.PresenterCallback<FollowUserTask.FollowUserResult>() {

          @Override
          public void onSuccess(FollowUserTask.FollowUserResult result) {
          }

          @Override
          public void onError(Throwable error) {
            final FollowContract.View currentView = view;
          }
        });
  }

  /**
   * Sends a CancelFollowRequest for id through the injected cancel task.
   */
  @Override public void removeSearch(long id) {
    executor.execute(cancelFollowTask,
        new CancelFollowTask.CancelFollowRequest(id),
        new BasePresenter.PresenterCallback<CancelFollowTask.CancelFollowResult>() {
          @Override
          public void onSuccess(CancelFollowTask.CancelFollowResult result) {

          }

          @Override
          public void onError(Throwable error) {

          }
        });
  }

  /**
   * The id and follow arguments are not passed on. The method fetches the profile with default
   * FetchProfileParams and shows either that profile or the error code.
   */
  @Override public void updateFollowState(long id, boolean follow) {
    view.setLoading(true);
    executor.execute(new FetchProfileUseCase(new RemoteProfileManager()),
        new FetchProfileUseCase.FetchProfileParams(),
        new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
          @Override
          public void onSuccess(
              FetchProfileUseCase.FetchProfileResult result) {
            // A code of 0 means the profile is present. Any other code goes to showError in its
            // place.
            if (result.getErrorCode() == 0) {
              view.showUserProfile(result.getProfile());
            } else {
              view.showError(result.getErrorCode());
            }
            // Loading is cleared after both branches, and onError clears it as well, so every
            // outcome ends the loading state.
            view.setLoading(false);
          }

          @Override
          public void onError(Throwable error) {
            // A thrown error has no code of its own, so the fixed value 999 is reported, and the
            // view gets an error code on every failure path.
            view.showError(999);
            view.setLoading(false);
          }
        });

  }

  @Override public void loadFollowSuggestions(int limit) {
    // Unlike updateFollowState, this never changes the loading state, and a thrown error reaches
    // the empty onError, so the view is not told about it.
    executor.execute(suggestionUseCase, new FollowSuggestionUseCase.FollowSuggestionParams(limit),
        new BasePresenter.PresenterCallback<FollowSuggestionUseCase.FollowSuggestionResponse>() {
          @Override
          public void onSuccess(
              FollowSuggestionUseCase.FollowSuggestionResponse response) {
            // On a data-layer error the response carries a nonzero code and a null list, and that
            // code is passed to showError instead of the list.
            if (view != null) {
              if (response.getErrorCode() == 0) {
                view.showFollowSuggestions(response.getSuggestions());
              } else {
                view.showError(response.getErrorCode());
              }
            }
          }

          @Override
          public void onError(Throwable error) {
          }
        });
  }

  @Override public void reportUsers(List<String> phones) {
    // The phone list is wrapped as it is in PushPhoneNumbersParams and sent through the injected
    // use case. The result is not used.
    executor.execute(reportUseCase, new PushPhoneNumbersUseCase.PushPhoneNumbersParams(phones),
        new BasePresenter.PresenterCallback<PushPhoneNumbersUseCase.PushPhoneNumbersResult>() {
          @Override
          public void onSuccess(
              PushPhoneNumbersUseCase.PushPhoneNumbersResult result) {
          }

          @Override
          public void onError(Throwable error) {
          }
        });
  }

  @Override public void hideSuggestion(long suggestionId) {
    // The suggestion id is sent as the user id of HideFollowSuggestionParams.
    executor.execute(hideSuggestionUseCase,
        new HideFollowSuggestionUseCase.HideFollowSuggestionParams(suggestionId),
        new BasePresenter.PresenterCallback<HideFollowSuggestionUseCase.HideFollowSuggestionResponse>() {
          @Override public void onSuccess(
              final HideFollowSuggestionUseCase.HideFollowSuggestionResponse result) {

          }

          @Override public void onError(Throwable error) {

          }
        });
  }
}
