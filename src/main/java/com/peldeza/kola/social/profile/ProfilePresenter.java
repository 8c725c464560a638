/*
 * Loads another user's profile and sends follow, unfollow and block requests for it, all through
 * the cached dispatcher. loadProfile shows the spinner only when asked to, runs GetUserInfo on a
 * new repository, hides the spinner, then shows the profile for code 0 or passes the code on as an
 * error. Follow uses the task given to the constructor, while unfollow and block build a new task
 * and repository on each call. The callbacks of those three are empty, so their results never
 * reach the view.
 */
package com.peldeza.kola.social.profile;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.diamond.DiamondRepository;
import com.peldeza.kola.datalayer.socialnetwork.SocialNetworkRepository;
import com.peldeza.kola.diamond.request.GetUserInfo;
import com.peldeza.kola.social.follow.action.BlockPeopleUseCase;
import com.peldeza.kola.social.search.friend.CancelFollowTask;
import com.peldeza.kola.social.search.friend.FollowUserTask;

/**
 * Presenter for another user's profile. The profile comes back to the view; follow, unfollow and
 * block are sent without waiting, as the screen changes before the calls.
 */
public class ProfilePresenter implements SocialOtherProfileContract.SocialOtherProfilePresenter {
    /**
     * One dispatcher shared by all four requests of this presenter.
     */
    private final Dispatcher executor = Dispatcher.getCachedInstance();
    private final SocialOtherProfileContract.SocialOtherProfileView view;
    private final FollowUserTask followUserTask;

    /**
     * Unlike the list presenters, it does not register itself with the view here.
     */
    public ProfilePresenter(SocialOtherProfileContract.SocialOtherProfileView view, FollowUserTask followUserTask) {
        this.view = view;
        this.followUserTask = followUserTask;
    }

    @Override
    public void loadProfile(long userId, final boolean active) {
        // With active false no spinner appears, so a reload can run quietly; showLoading(false)
        // still follows either way.
        view.showLoading(active);
        executor.execute(new GetUserInfo(new DiamondRepository()), new GetUserInfo.Params(userId),
                new BasePresenter.PresenterCallback<GetUserInfo.Result2>() {
                    @Override
                    public void onSuccess(GetUserInfo.Result2 result) {
                        // Hidden before the branch, so both outcomes end with the spinner off.
                        view.showLoading(false);
                        if (result.getCode() == 0) {
                            // The result wraps a profile response, whose own user info is what the
                            // view shows.
                            view.showProfile(result.getUserInfo().getUserInfo());
                        } else {
                            // The raw nonzero code goes to the view, which chooses the message.
                            view.showErrorMessage(result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.showLoading(false);
                        // The spinner is hidden first, as on success.
                        view.onError2(error);
                    }
                });
    }

    @Override
    public void follow(long id, String name) {
        // Sends id and name; success and failure are both ignored.
        executor.execute(followUserTask, new FollowUserTask.FollowUserRequest(id, name),
                new BasePresenter.PresenterCallback<FollowUserTask.FollowUserResult>() {
                    @Override
                    public void onSuccess(FollowUserTask.FollowUserResult result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void unfollow(long userId) {
        // A new cancel task and repository are built on each call.
        executor.execute(new CancelFollowTask(new SocialNetworkRepository()), new CancelFollowTask.CancelFollowRequest(userId),
                new BasePresenter.PresenterCallback<CancelFollowTask.CancelFollowResult>() {
                    @Override
                    public void onSuccess(CancelFollowTask.CancelFollowResult result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void setBlocked(long userId, boolean isUnBlock) {
        // isUnBlock goes into the block request unchanged; the response is dropped.
        executor.execute(new BlockPeopleUseCase(new SocialNetworkRepository()), new BlockPeopleUseCase.BlockPeopleParams(userId, isUnBlock),
                new BasePresenter.PresenterCallback<BlockPeopleUseCase.BlockPeopleResponse>() {
                    @Override
                    public void onSuccess(BlockPeopleUseCase.BlockPeopleResponse result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * Queued requests are not tracked, so nothing is stopped.
     */
    @Override
    public void cancel() {
    }
}
