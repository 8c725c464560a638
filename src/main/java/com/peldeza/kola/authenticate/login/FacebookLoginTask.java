/*
 * Runs a Facebook sign-in and reports the outcome to the presenter's view. doExecute narrows the
 * generic request to FacebookLoginParams and hands it to login, which passes the user id and
 * access token to the Authenticator. A normal return and a DataLayerException both reach the view
 * through onSuccess, carrying code 0 or the exception's own code. Any other exception goes to
 * onError, so the view must read the code rather than rely on which callback fired.
 */
package com.peldeza.kola.authenticate.login;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.authenticate.Authenticator;

public class FacebookLoginTask extends BasePresenter
{
    private Authenticator authenticator;

    public FacebookLoginTask(Authenticator authenticator)
    {
        this.authenticator = authenticator;
    }

    @Override
    protected void doExecute(PresenterRequest request)
    {
        login((FacebookLoginParams)request);
    }

    protected void login(FacebookLoginParams request) {
        try
        {
            // Argument order is user id first, then access token, matching the constructor order
            // of FacebookLoginParams.
            authenticator.loginWithFacebook(request.getUserId(),
                    request.getAccessToken());

            getView().onSuccess(new FacebookLoginResult(0));
        }
        catch (DataLayerException e)
        {
            // A data-layer failure still arrives as a result: an exception whose getErrorCode
            // returns 7 gives FacebookLoginResult(7) through onSuccess; this catch must stay ahead
            // of the generic one or those failures would go to onError.
            getView().onSuccess(new FacebookLoginResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class FacebookLoginParams implements PresenterRequest
    {
        private String accessToken;
        private String userId;

        public FacebookLoginParams(String userId, String accessToken)
        {
            this.userId = userId;
            this.accessToken = accessToken;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    public static final class FacebookLoginResult implements PresenterResponse
    {
        private final int errorCode;

        public FacebookLoginResult(int errorCode)
        {
            this.errorCode = errorCode;
        }

        public int getErrorCode()
        {
            return errorCode;
        }
    }
}
