/*
 * Sends the token from the request to the notification data source, wrapped in an
 * UpdateTokenRequest, and passes the data source's reply to the view. Data-layer failures come
 * back as onSuccess with the exception's error code and no reply, and other exceptions as onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.NotificationDataSource;
import com.peldeza.kola.datalayer.notification.model.UpdateTokenRequest;
import com.peldeza.kola.datalayer.notification.model.UpdateTokenResponse;

public class UpdateTokenFcmUseCase extends BasePresenter<UpdateTokenFcmUseCase.Request, UpdateTokenFcmUseCase.Response> {
    private final NotificationDataSource dataSource;

    public UpdateTokenFcmUseCase(NotificationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // The token string is wrapped as is, and a null or empty token is not rejected here.
            UpdateTokenResponse updateTokenResponse = dataSource.updateTokenFCM(new UpdateTokenRequest(requestValues.getToken()));
            getView().onSuccess(new Response(0, updateTokenResponse));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private final String token;

        public Request(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Neither field has a getter, so the view learns only that onSuccess fired, while the reply
     * and the code stay inside the instance.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;
        private final UpdateTokenResponse updateTokenResponse;

        public Response(int errorCode, UpdateTokenResponse updateTokenResponse) {
            this.errorCode = errorCode;
            this.updateTokenResponse = updateTokenResponse;
        }


    }
}
