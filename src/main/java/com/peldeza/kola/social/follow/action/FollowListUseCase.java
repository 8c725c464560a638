/*
 * Fetches one page of a user's follow list from the social data source. FollowListParams holds the
 * mode, offset, limit, sort type, user id and force-refresh flag, and these are passed to
 * getFollowList in that order. The results are delivered through onSuccess as a
 * FollowListResponse, with code 0 and the list, or with a DataLayerException's code and a null
 * list. Any other exception goes to onError, so callers must handle both callbacks and check the
 * code before reading the list.
 */
package com.peldeza.kola.social.follow.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;

import java.util.List;

public class FollowListUseCase extends BasePresenter {
  private final SocialDataSource dataSource;

  @Override
  protected void doExecute(PresenterRequest request) {
    // The cast sits outside the try, so a request of the wrong type throws a ClassCastException to
    // the caller instead of reaching onError.
    execute((FollowListParams) request);
  }

  public FollowListUseCase(SocialDataSource dataSource) {
    this.dataSource = dataSource;
  }

  protected void execute(FollowListParams params) {
    try {
      // Four of these arguments are plain ints passed by position, so any change to the parameter
      // order of getFollowList must be mirrored here, or the values will swap silently.
      final List<GetProfileResponse.UserInfo> response = dataSource.getFollowList(
          params.getMode(), params.getOffset(),
          params.getLimit(), params.getSortType(),
          params.getUserId(), params.isForceRefresh());
      getView().onSuccess(new FollowListResponse(0, response));
    } catch (DataLayerException e) {
      // No partial list is kept. The list is null here, so reading getFollowList without checking
      // the code would yield null.
      getView().onSuccess(new FollowListResponse(e.getErrorCode(), null));
    } catch (Exception e) {
      getView().onError(e);
    }
  }

  public static final class FollowListParams implements PresenterRequest {
    private final int mode;
    private final int offset;
    private final int limit;
    private final int sortType;
    private final long userId;
    private final boolean forceRefresh;

    /**
     * The values are stored without checks, so negative offsets or limits reach the data source
     * unchanged.
     */
    public FollowListParams(int mode, int offset, int limit, int sortType, long userId,
        boolean forceRefresh) {
      this.mode = mode;
      this.offset = offset;
      this.limit = limit;
      this.sortType = sortType;
      this.userId = userId;
      this.forceRefresh = forceRefresh;
    }

    public long getUserId() {
      return userId;
    }

    public int getMode() {
      return mode;
    }

    public int getOffset() {
      return offset;
    }

    public int getLimit() {
      return limit;
    }

    public int getSortType() {
      return sortType;
    }

    public boolean isForceRefresh() {
      return forceRefresh;
    }
  }

  /**
   * The error code is 0 only when followList came from the data source. Otherwise followList is
   * null.
   */
  public static final class FollowListResponse implements PresenterResponse {
    private final int errorCode;
    private final List<GetProfileResponse.UserInfo> followList;

    public FollowListResponse(int errorCode, List<GetProfileResponse.UserInfo> followList) {
      this.errorCode = errorCode;
      this.followList = followList;
    }

    public int getErrorCode() {
      return errorCode;
    }

    public List<GetProfileResponse.UserInfo> getFollowList() {
      return followList;
    }
  }
}
