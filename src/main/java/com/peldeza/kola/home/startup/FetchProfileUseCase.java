/*
 * Loads the user profile from a ProfileManager and reports it with an error code through the
 * callback from getView(). Depending on FetchProfileParams, it may first try the manager's cached
 * profile. It falls back to getProfile when that gives nothing or a profile without an id. A
 * ProfileError becomes a success result with its code and a null profile, and other exceptions go
 * to onError.
 */
package com.peldeza.kola.home.startup;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

public class FetchProfileUseCase extends BasePresenter<FetchProfileUseCase.FetchProfileParams, FetchProfileUseCase.FetchProfileResult> {

    private final ProfileManager profileManager;

    public FetchProfileUseCase(ProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    protected void fetchProfile(FetchProfileParams params) {
        try {
            UserProfile profile = null;
            // The cached profile is read only when useCache is false; with the default of true the
            // method goes straight to getProfile below.
            if (!params.isUseCache()) {
                profile = profileManager.getCachedProfile();
            }
            // A cached profile whose id is null is replaced by a fresh getProfile call.
            if (profile != null && profile.getId() == null) {
                profile = profileManager.getProfile();
            }
            // This also catches a null returned by the call above, so getProfile can run twice in
            // one fetch.
            if (profile == null) {
                profile = profileManager.getProfile();
            }

            getView().onSuccess(new FetchProfileResult(0, profile));
        } catch (ProfileManager.ProfileError e) {
            // Callers tell failure from success by a non-zero code together with a null profile.
            getView().onSuccess(new FetchProfileResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    @Override
    protected void doExecute(FetchProfileParams fetchProfileParams) {
        fetchProfile(fetchProfileParams);
    }

    final public static class FetchProfileResult implements PresenterResponse {
        private final int errorCode;
        private final UserProfile profile;

        public FetchProfileResult(int errorCode, UserProfile profile) {
            this.errorCode = errorCode;
            this.profile = profile;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public UserProfile getProfile() {
            return profile;
        }
    }

    final public static class FetchProfileParams implements PresenterRequest {

        private final boolean useCache;

        public FetchProfileParams() {
            // The no-argument form sets useCache to true, which makes fetchProfile skip
            // getCachedProfile.
            this(true);
        }

        public FetchProfileParams(boolean useCache) {
            this.useCache = useCache;
        }


        public boolean isUseCache() {
            return useCache;
        }
    }
}
