/*
 * Runs a profile screen's follow list and its follow, unfollow and block actions by sending use
 * cases through the injected Dispatcher. loadUsers shows the loading indicator, runs
 * FollowListUseCase and hides the indicator again on every path. It passes the list to the view
 * only when the error code is 0. followUser, removeUser and setFollowing each build a new task
 * around a new SocialNetworkRepository, and their callbacks take no action, so the view is not
 * updated after them.
 */
package com.peldeza.kola.social.follow;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.socialnetwork.SocialNetworkRepository;
import com.peldeza.kola.social.follow.action.BlockPeopleUseCase;
import com.peldeza.kola.social.follow.action.FollowListUseCase;
import com.peldeza.kola.social.search.friend.CancelFollowTask;
import com.peldeza.kola.social.search.friend.FollowUserTask;

public class FollowActionPresenter implements ProfileContract.Presenter {
  private final ProfileContract.View view;
  private final Dispatcher executor;
  private final FollowListUseCase followListUseCase;

  public FollowActionPresenter(final ProfileContract.View view, final Dispatcher executor,
      final FollowListUseCase followListUseCase) {
    this.view = view;
    this.executor = executor;
    this.followListUseCase = followListUseCase;
    // Registration with the view comes last, after every field is assigned, so any call the view
    // makes back into the presenter sees a fully built object.
    this.view.setPresenter(this);
  }

  @Override
  public void cancel() {

  }

  @Override
  public void loadUsers(int mode, int offset, int limit, int order, long userId) {
    view.showLoading(true);
    executor.execute(followListUseCase,
        new FollowListUseCase.FollowListParams(mode, offset, limit, order, userId, false),
        new BasePresenter.PresenterCallback<FollowListUseCase.FollowListResponse>() {
          @Override
          public void onSuccess(FollowListUseCase.FollowListResponse result) {
            // A data-layer failure arrives here as a success with a nonzero code and a null list,
            // so the list is shown only when the code is 0.
            if (result.getErrorCode() == 0) {
              view.showUsers(result.getFollowList());
            }
            // The indicator is cleared whatever the code, and onError clears it too, so no outcome
            // leaves the view stuck in its loading state.
            view.showLoading(false);
          }

          @Override
          public void onError(Throwable error) {
            view.showLoading(false);
          }
        });
  }

  @Override
  public void followUser(long userId, String source) {
    // Each call builds its own task and repository instead of reusing an injected one.
    executor.execute(new FollowUserTask(new SocialNetworkRepository()),
        new FollowUserTask.FollowUserRequest(userId, source),
        new BasePresenter.PresenterCallback<FollowUserTask.FollowUserResult>() {
          @Override
          public void onSuccess(FollowUserTask.FollowUserResult result) {
          }

          @Override
          public void onError(Throwable error) {
          }
        });
  }

  @Override public void removeUser(long userId) {
    executor.execute(new CancelFollowTask(new SocialNetworkRepository()),
        new CancelFollowTask.CancelFollowRequest(userId),
        new BasePresenter.PresenterCallback<CancelFollowTask.CancelFollowResult>() {
          @Override
          public void onSuccess(CancelFollowTask.CancelFollowResult result) {
          }

          @Override
          public void onError(Throwable error) {
          }
        });
  }

  @Override public void setFollowing(long userId, boolean checked) {
    // The checked flag is sent as the block flag of a BlockPeopleUseCase request, so true asks the
    // data source to block userId and false to unblock it.
    executor.execute(new BlockPeopleUseCase(new SocialNetworkRepository()),
        new BlockPeopleUseCase.BlockPeopleParams(userId, checked),
        new BasePresenter.PresenterCallback<BlockPeopleUseCase.BlockPeopleResponse>() {
          @Override
          public void onSuccess(BlockPeopleUseCase.BlockPeopleResponse result) {
          }

          @Override
          public void onError(Throwable error) {
          }
        });
  }
}
