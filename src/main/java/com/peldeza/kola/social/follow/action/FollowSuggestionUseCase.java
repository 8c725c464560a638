/*
 * Loads up to a given number of follow suggestions from the social data source and hands them back
 * in a FollowSuggestionResponse. A DataLayerException is turned into a response with its error
 * code and a null list, still delivered through onSuccess. Any other exception goes to onError.
 */
package com.peldeza.kola.social.follow.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;

import java.util.List;

public class FollowSuggestionUseCase extends BasePresenter {
  private final SocialDataSource dataSource;

  @Override
  protected void doExecute(PresenterRequest request) {
    // The cast runs before the try, so a request of any other type throws a ClassCastException to
    // the caller.
    execute((FollowSuggestionParams) request);
  }

  public FollowSuggestionUseCase(SocialDataSource dataSource) {
    this.dataSource = dataSource;
  }

  protected void execute(FollowSuggestionParams params) {
    try {
      final List<SearchRes.SocialSearchModel> suggestions =
          dataSource.getFollowSuggestion(params.getLimit());
      getView().onSuccess(new FollowSuggestionResponse(0, suggestions));
    } catch (DataLayerException e) {
      // The list is null whenever the code is nonzero, which is why FollowPresenter shows the list
      // only for code 0.
      getView().onSuccess(new FollowSuggestionResponse(e.getErrorCode(), null));
    } catch (Exception e) {
      getView().onError(e);
    }
  }

  public static final class FollowSuggestionParams implements PresenterRequest {
    private final int limit;

    public FollowSuggestionParams(final int limit) {
      this.limit = limit;
    }

    public int getLimit() {
      return limit;
    }
  }

  /**
   * Pairs the error code with the suggestions, 0 with the list or a data-layer code with null.
   */
  public static final class FollowSuggestionResponse implements PresenterResponse {
    private final int errorCode;
    private final List<SearchRes.SocialSearchModel> suggestions;

    public FollowSuggestionResponse(int errorCode, List<SearchRes.SocialSearchModel> suggestions) {
      this.errorCode = errorCode;
      this.suggestions = suggestions;
    }

    public int getErrorCode() {
      return errorCode;
    }

    public List<SearchRes.SocialSearchModel> getSuggestions() {
      return suggestions;
    }
  }
}
