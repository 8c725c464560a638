/*
 * Performs a guest sign-in and turns the outcome into a view callback. doExecute casts the
 * incoming request to GuestLoginParams, and login gives its guest id and device id to the
 * Authenticator. Success yields GuestLoginResult(0) via onSuccess; a DataLayerException yields a
 * result with its code via onSuccess as well. Anything else thrown reaches the view through
 * onError.
 */
package com.peldeza.kola.authenticate.login;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.authenticate.Authenticator;

public class GuestLoginTask extends BasePresenter
{
    private Authenticator authenticator;

    public GuestLoginTask(Authenticator authenticator)
    {
        this.authenticator = authenticator;
    }

    @Override
    protected void doExecute(PresenterRequest request)
    {
        login((GuestLoginParams)request);
    }

    protected void login(GuestLoginParams request) {

        try
        {
            authenticator.loginAsGuest(request.getGuestId(),
                    request.getDeviceId());

            getView().onSuccess(new GuestLoginResult(0));
        }
        catch (DataLayerException e)
        {
            // For example, a DataLayerException with code 3 is delivered as GuestLoginResult(3)
            // through onSuccess, so the view treats a nonzero code as a failed login.
            getView().onSuccess(new GuestLoginResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Carries the guest id and device id, in that order, to the Authenticator call above.
     */
    public static final class GuestLoginParams implements PresenterRequest
    {
        private String guestId;
        private String deviceId;

        public GuestLoginParams(String guestId, String deviceId)
        {
            this.guestId = guestId;
            this.deviceId = deviceId;
        }

        public String getGuestId() {
            return guestId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    public static final class GuestLoginResult implements PresenterResponse
    {
        private final int errorCode;

        public GuestLoginResult(int errorCode)
        {
            this.errorCode = errorCode;
        }

        public int getErrorCode()
        {
            return errorCode;
        }
    }
}
