/*
 * Loads follow suggestions for the view and sends follow, unfollow, hide and block requests for
 * its rows. Every request goes through the one dispatcher in executor, paired with a parameter
 * object and a callback. Only loadFollowList acts on its callback: it turns the loading state on
 * before the call, off afterwards, and shows users when the error code is 0. The other methods
 * pass ids straight through and leave both callback methods empty, so their results and failures
 * reach neither the view nor the caller. The constructor registers the presenter with its view,
 * which is its only link back.
 */
package com.peldeza.kola.social.follow;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.socialnetwork.SocialNetworkRepository;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;
import com.peldeza.kola.social.follow.action.BlockPeopleUseCase;
import com.peldeza.kola.social.follow.action.FollowSuggestionUseCase;
import com.peldeza.kola.social.follow.action.HideFollowSuggestionUseCase;
import com.peldeza.kola.social.search.friend.CancelFollowTask;
import com.peldeza.kola.social.search.friend.FollowUserTask;

/**
 * Presenter for the follow-suggestions screen. Only the suggestion list comes back to the view;
 * follow, unfollow and block are sent without waiting, as the rows change before the calls.
 */
public class FollowListPresenter implements FollowListContract.Presenter {
    /**
     * Taken from Dispatcher's single-thread factory and shared by every request this presenter
     * sends.
     */
    private final Dispatcher executor = Dispatcher.getSingleThreadInstance();
    private final FollowListContract.View2 view;
    private final FollowSuggestionUseCase suggestionUseCase;
    private final FollowUserTask followUserTask;
    private final CancelFollowTask cancelFollowTask;
    private final BlockPeopleUseCase blockPeopleUseCase;

    /**
     * The use cases and tasks come from the caller; only the hide-suggestion use case is built
     * inside, in hideSuggestion.
     */
    public FollowListPresenter(FollowListContract.View2 view,
                               FollowSuggestionUseCase suggestionUseCase,
                               FollowUserTask followUserTask,
                               CancelFollowTask cancelFollowTask,
                               BlockPeopleUseCase blockPeopleUseCase) {
        this.view = view;
        this.suggestionUseCase = suggestionUseCase;
        this.followUserTask = followUserTask;
        this.cancelFollowTask = cancelFollowTask;
        this.blockPeopleUseCase = blockPeopleUseCase;
        // Runs last, after every field is set, so a view that calls back at once finds a complete
        // presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void loadFollowList(int limit) {
        // Turned on before the request is queued; each callback path below turns it off again.
        view.showLoading(true);
        executor.execute(suggestionUseCase, new FollowSuggestionUseCase.FollowSuggestionParams(limit),
                new BasePresenter.PresenterCallback<FollowSuggestionUseCase.FollowSuggestionResponse>() {
                    @Override
                    public void onSuccess(FollowSuggestionUseCase.FollowSuggestionResponse response) {
                        // A nonzero code leaves the current list as it is and shows no message;
                        // only the spinner is hidden.
                        if (response.getErrorCode() == 0) {
                            view.showUsers(response.getSuggestions());
                        }
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.showLoading(false);
                        // The spinner goes off before the error is handed over, so the view gets
                        // the error after the load has visibly ended.
                        view.onError2(error);
                    }
                });
    }

    @Override
    public void followUser(SearchRes.SocialSearchModel user) {
        // Sends the user's id and name; the outcome is dropped, so the row's state is never
        // corrected from here.
        executor.execute(followUserTask, new FollowUserTask.FollowUserRequest(user.getId(), user.getUserName()),
                new BasePresenter.PresenterCallback<FollowUserTask.FollowUserResult>() {
                    @Override
                    public void onSuccess(FollowUserTask.FollowUserResult result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * The screen calls this when an unfollow is confirmed, so it cancels the follow and hides the
     * user from the suggestions.
     */
    @Override
    public void hideSuggestion(long userId) {
        // Two requests are queued one after the other, each with its own empty callback, so a
        // failing unfollow does not stop the hide from being sent.
        executor.execute(cancelFollowTask, new CancelFollowTask.CancelFollowRequest(userId),
                new BasePresenter.PresenterCallback<CancelFollowTask.CancelFollowResult>() {
                    @Override
                    public void onSuccess(CancelFollowTask.CancelFollowResult result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
        // A new use case with a fresh repository is made on each call instead of being injected.
        executor.execute(new HideFollowSuggestionUseCase(new SocialNetworkRepository()),
                new HideFollowSuggestionUseCase.HideFollowSuggestionParams(userId),
                new BasePresenter.PresenterCallback<HideFollowSuggestionUseCase.HideFollowSuggestionResponse>() {
                    @Override
                    public void onSuccess(HideFollowSuggestionUseCase.HideFollowSuggestionResponse result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void setFollowing(long userId, boolean checked) {
        // checked goes into the block request unchanged and the response is ignored.
        executor.execute(blockPeopleUseCase, new BlockPeopleUseCase.BlockPeopleParams(userId, checked),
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
     * Keeps no reference to queued requests, so there is nothing here for it to stop.
     */
    @Override
    public void cancel() {
    }
}
