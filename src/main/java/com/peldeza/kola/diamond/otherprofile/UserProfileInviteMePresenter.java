/*
 * Handles the other-profile screen: the user is loaded through the injected GetUserInfo. Removing
 * a member (DenyGroup), leaving a group (DeleteParent) and joining a group (JoinGroup) each build
 * a new use case over a new DiamondRepository on every call. Every task runs through the one
 * Dispatcher held here. The view gets a loading flag and the user for the load, and the result
 * code for a join. The DenyGroup and DeleteParent results are dropped.
 */
package com.peldeza.kola.diamond.otherprofile;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.diamond.DiamondRepository;
import com.peldeza.kola.diamond.request.DeleteParent;
import com.peldeza.kola.diamond.request.DenyGroup;
import com.peldeza.kola.diamond.request.GetUserInfo;
import com.peldeza.kola.diamond.request.JoinGroup;

/**
 * Loads a user through GetUserInfo. Removing a member, leaving and joining a group each build
 * their request on the call; only the join result goes back to the view.
 */
public class UserProfileInviteMePresenter implements UserProfileInviteMeContract.Presenter {
    /**
     * Every call in this presenter goes through this dispatcher.
     */
    private final Dispatcher executor = Dispatcher.getSingleThreadInstance();
    private final UserProfileInviteMeContract.View2 view;
    private final GetUserInfo getUserInfo;

    public UserProfileInviteMePresenter(UserProfileInviteMeContract.View2 view, GetUserInfo getUserInfo) {
        this.view = view;
        this.getUserInfo = getUserInfo;
    }

    @Override
    public void loadProfile(long userId) {
        // The loading flag is turned off on both success and error, so the two always come in a
        // pair.
        view.showLoading(true);
        executor.execute(getUserInfo, new GetUserInfo.Params(userId),
                new BasePresenter.PresenterCallback<GetUserInfo.Result2>() {
                    @Override
                    public void onSuccess(GetUserInfo.Result2 result) {
                        view.showLoading(false);
                        // Code 0 means success; any other code is shown as the view's error text,
                        // for example 1953 becomes "1953".
                        if (result.getCode() == 0) {
                            view.showUserInfo(result.getUserInfo().getUserInfo());
                        } else {
                            view.showError(String.valueOf(result.getCode()));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.showLoading(false);
                        // Transport failures go to onError2, which is separate from the code path
                        // through showError.
                        view.onError2(error);
                    }
                });
    }

    @Override
    public void loadProfileAction(long userId) {
        // The user id passed in is sent as DenyGroup's parameter; neither outcome reaches the
        // view.
        executor.execute(new DenyGroup(new DiamondRepository()), new DenyGroup.Params(userId),
                new BasePresenter.PresenterCallback<DenyGroup.Result2>() {
                    @Override
                    public void onSuccess(DenyGroup.Result2 result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void loadFriendCount(long userId) {
        executor.execute(new JoinGroup(new DiamondRepository()), new JoinGroup.Params(userId),
                new BasePresenter.PresenterCallback<JoinGroup.Result2>() {
                    @Override
                    public void onSuccess(JoinGroup.Result2 result) {
                        // Passes the raw code on; the view decides whether it means refused or
                        // pending.
                        view.setChildCount(result.getCode());
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onError2(error);
                    }
                });
    }

    @Override
    public void loadDiamondBalance(long userId) {
        // The user id passed in is sent as DeleteParent's parameter; neither outcome reaches the
        // view.
        executor.execute(new DeleteParent(new DiamondRepository()), new DeleteParent.Params(userId),
                new BasePresenter.PresenterCallback<DeleteParent.Result2>() {
                    @Override
                    public void onSuccess(DeleteParent.Result2 result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void cancel() {
    }
}
