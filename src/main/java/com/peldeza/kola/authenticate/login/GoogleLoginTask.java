/*
 * Runs a Google sign-in with the same flow as the other login tasks. doExecute casts the request
 * to GoogleLoginParams and login forwards its id token and email to the Authenticator. The view
 * always gets a GoogleLoginResult through onSuccess, holding 0 after a normal return or the
 * DataLayerException's code. Only other exceptions are passed to onError.
 */
package com.peldeza.kola.authenticate.login;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.authenticate.Authenticator;

public class GoogleLoginTask extends BasePresenter
{
    private Authenticator authenticator;

    public GoogleLoginTask(Authenticator authenticator)
    {
        this.authenticator = authenticator;
    }

    @Override
    protected void doExecute(PresenterRequest request)
    {
        login((GoogleLoginParams)request);
    }

    protected void login(GoogleLoginParams request) {
        try
        {
            // Unlike the Facebook task, the token comes first here and the email second; keep this
            // order if the Authenticator call changes.
            authenticator.loginWithGoogle(request.getIdToken(),
                    request.getEmail());

            getView().onSuccess(new GoogleLoginResult(0));
        }
        catch (DataLayerException e)
        {
            // Error codes from the data layer are reported as results, not errors, so the caller
            // checks getErrorCode; listed before the generic catch so these failures are not sent
            // to onError.
            getView().onSuccess(new GoogleLoginResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class GoogleLoginParams implements PresenterRequest
    {
        private String idToken;
        private String email;

        public GoogleLoginParams(String idToken, String email)
        {
            this.idToken = idToken;
            this.email = email;
        }

        public String getIdToken() {
            return idToken;
        }

        public String getEmail() {
            return email;
        }
    }

    public static final class GoogleLoginResult implements PresenterResponse
    {
        private final int errorCode;

        public GoogleLoginResult(int errorCode)
        {
            this.errorCode = errorCode;
        }

        public int getErrorCode()
        {
            return errorCode;
        }
    }
}
