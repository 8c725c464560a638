/*
 * Asks the social data source to hide one follow suggestion, identified by a user id, and reports
 * the result. Success gives code 0 with the data-source result. A DataLayerException gives its
 * code with a null result, and both go through onSuccess. Any other exception goes to onError.
 */
package com.peldeza.kola.social.follow.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;

public class HideFollowSuggestionUseCase extends BasePresenter {
  private final SocialDataSource dataSource;

  @Override
  protected void doExecute(PresenterRequest request) {
    // The cast is outside the try, so a request of the wrong type throws a ClassCastException to
    // the caller.
    execute((HideFollowSuggestionParams) request);
  }

  public HideFollowSuggestionUseCase(SocialDataSource dataSource) {
    this.dataSource = dataSource;
  }

  protected void execute(HideFollowSuggestionParams params) {
    try {
      // FollowPresenter.hideSuggestion passes its suggestion id as this user id.
      final CommonRes res = dataSource.hideFollowSuggestion(params.getUserId());
      getView().onSuccess(new HideFollowSuggestionResponse(0, res));
    } catch (DataLayerException e) {
      getView().onSuccess(new HideFollowSuggestionResponse(e.getErrorCode(), null));
    } catch (Exception e) {
      getView().onError(e);
    }
  }

  public static final class HideFollowSuggestionParams implements PresenterRequest {
    private final long userId;

    public HideFollowSuggestionParams(final long userId) {
      this.userId = userId;
    }

    public long getUserId() {
      return userId;
    }
  }

  /**
   * The code is 0 only when result holds the data-source reply. Otherwise result is null.
   */
  public static final class HideFollowSuggestionResponse implements PresenterResponse {
    private final int errorCode;
    private final CommonRes result;

    public HideFollowSuggestionResponse(final int errorCode, final CommonRes result) {
      this.errorCode = errorCode;
      this.result = result;
    }
  }
}
