/*
 * Follows a user through SocialDataSource and reports the result to the presenter's view. follow
 * calls the data source and sends a FollowUserResult with code 0. It then reads the signed-in
 * user's id from the cached profile and builds a key from the pair of ids. Data-layer errors
 * arrive as results carrying their error code, and other exceptions go to onError.
 */
package com.peldeza.kola.social.search.friend;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;

public class FollowUserTask extends BasePresenter {
    private final SocialDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        follow((FollowUserRequest) request);
    }

    public FollowUserTask(SocialDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void follow(FollowUserRequest request) {
        try {
            dataSource.follow(request.getUserId());
            getView().onSuccess(new FollowUserResult(0));

            int myId = RemoteProfileManager.getInstance().getCachedProfile().getId();
            String connectStr = null;
            // The smaller id always comes first, so the same two users give the same key whichever
            // side follows. For example, my id 12 and user 40 give "12_40", and my id 50 and user
            // 40 give "40_50".
            if (myId > request.userId) {
                connectStr = request.userId + "_" + myId;
            } else {
                connectStr = myId + "_" + request.userId;
            }
        } catch (DataLayerException e) {
            // As in the success path, the view tells failure from success only by the non-zero
            // code.
            getView().onSuccess(new FollowUserResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class FollowUserRequest implements PresenterRequest {
        private final long userId;
        private final String label;

        public FollowUserRequest(long userId, String label) {
            this.userId = userId;
            this.label = label;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static final class FollowUserResult implements PresenterResponse {
        private final int code;

        public FollowUserResult(int code) {
            this.code = code;
        }
    }
}
