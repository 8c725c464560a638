/*
 * Sends the app's Firebase instance ID token to the backend whenever Firebase reports a new one.
 * The request goes through the single-thread dispatcher, and both callbacks are empty, so the
 * outcome is neither checked nor retried here.
 */
package com.peldeza.kola.lockscreen.notification;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.lockscreen.usecase.UpdateTokenFcmUseCase;
import com.peldeza.kola.util.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    String TAG = "MyFirebaseInstanceIDService";

    @Override
    public void onTokenRefresh() {
        //Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.logVerbose(TAG, "Refreshed token received");
        // Called on every refresh, so each newly issued token is sent.
        sendTokenToServer(refreshedToken);

    }

    public void sendTokenToServer(String token) {
        // A null or empty token sends no request.
        if (token == null || token.isEmpty()) {
            return;
        }
        // A failed update is dropped silently; nothing here sends again until the next token
        // refresh.
        Dispatcher.getSingleThreadInstance().execute(
                new UpdateTokenFcmUseCase(new NotificationRepository()),
                new UpdateTokenFcmUseCase.Request(token),
                new BasePresenter.PresenterCallback<UpdateTokenFcmUseCase.Response>() {
                    @Override
                    public void onSuccess(UpdateTokenFcmUseCase.Response response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );
    }
}
