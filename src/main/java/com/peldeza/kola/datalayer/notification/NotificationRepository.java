/*
 * Implements NotificationDataSource over NotificationApiService, and every method follows one
 * pattern. It builds the Call and executes it synchronously on the calling thread. On a non-2xx
 * status it reads the error body, parses it with ApiResponse.fromJson and throws a
 * DataLayerException carrying the parsed code and message. IOException from the request or from
 * reading the error body is wrapped in an unchecked RuntimeException, so callers must expect both.
 * The two list methods unwrap their payload from the body's updated object; the others return the
 * parsed body as is.
 */
package com.peldeza.kola.datalayer.notification;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.model.DeleteInboxResponse;
import com.peldeza.kola.datalayer.notification.model.DeleteNotiReq;
import com.peldeza.kola.datalayer.notification.model.InboxCountResponse;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetailRequest;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetailResponse;
import com.peldeza.kola.datalayer.notification.model.NotificationResponse;
import com.peldeza.kola.datalayer.notification.model.PushNotificationRequestParams;
import com.peldeza.kola.datalayer.notification.model.PushNotificationResponse;
import com.peldeza.kola.datalayer.notification.model.ReadInboxResponse;
import com.peldeza.kola.datalayer.notification.model.ReadNotiReq;
import com.peldeza.kola.datalayer.notification.model.UnreadMessengerResponse;
import com.peldeza.kola.datalayer.notification.model.UpdateTokenRequest;
import com.peldeza.kola.datalayer.notification.model.UpdateTokenResponse;
import com.peldeza.kola.datalayer.notification.model.UserNotification;

import java.io.IOException;
import java.util.List;

public class NotificationRepository implements NotificationDataSource {
    private static final String TAG = "InterestRepository";

    /**
     * Created once in the constructor and reused for every request; each method builds a fresh
     * Call because a Retrofit Call can be executed only once.
     */
    private NotificationApiService apiService;

    /**
     * Builds the service through ApiServiceFactory.getRetrofit(), so the base URL and converter
     * setup come from that shared instance.
     */
    public NotificationRepository(){
        apiService = NotificationApiService.Factory.createNotificationApiService();
    }

    @Override
    public List<UserNotification> getNotification() throws DataLayerException {
        Call<NotificationResponse> call;
        call = apiService.getInbox();

        Response<NotificationResponse> response;
        try {
            // Blocks until the HTTP response arrives; a non-2xx status does not throw here but is
            // checked below.
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                // On failure errorBody() holds the server's raw error JSON; string() consumes it,
                // so it can be read only once.
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                // Only the server's code and message travel in the exception; the HTTP status code
                // itself is not kept.
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // Unwraps updated.userNotifications from the inbox response.
            return response.body().getUpdated().getUserNotifications();
        } catch (IOException e) {
            // Wrapping leaves DataLayerException as the only checked exception in the signature,
            // so a timeout or dropped connection reaches the caller as a RuntimeException with the
            // IOException as its cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<ItemNotification> getPushNotification(long id, int page, int size) throws DataLayerException {
        Call<PushNotificationResponse> call;
        // Packs the three arguments, for example id 42, page 1 and size 20, into a single
        // request-body object for the POST.
        call = apiService.getPushNotification(new PushNotificationRequestParams(id, page, size));

        Response<PushNotificationResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // The items of the requested page come from updated.lstNotify.
            return response.body().getUpdated().getLstNotify();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public UnreadMessengerResponse getUnread() throws DataLayerException {
        Call<UnreadMessengerResponse> call;
        call = apiService.getUnreadMessenger();

        Response<UnreadMessengerResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ItemNotificationDetailResponse getNotificationDetail(ItemNotification params) throws DataLayerException {
        Call<ItemNotificationDetailResponse> call;
        // Wraps the list item in the request body that the detail endpoint expects.
        call = apiService.getNotificationDetail(new ItemNotificationDetailRequest(params));

        Response<ItemNotificationDetailResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public UpdateTokenResponse updateTokenFCM(UpdateTokenRequest request) throws DataLayerException {
        Call<UpdateTokenResponse> call;
        // The method name differs from the service's updateFCMToken, but the request passes
        // through unchanged.
        call = apiService.updateFCMToken(request);

        Response<UpdateTokenResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // Returns the server's reply as parsed; a 2xx response with no body would make this
            // null.
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public InboxCountResponse getInboxCount() throws DataLayerException {
        Call<InboxCountResponse> call;
        call = apiService.getInboxCount();

        Response<InboxCountResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ReadInboxResponse readNoti(ReadNotiReq req) throws DataLayerException {
        Call<ReadInboxResponse> call;
        // Targets the social read endpoint, not /inbox/read, even though the response type is
        // ReadInboxResponse.
        call = apiService.readNoti(req);

        Response<ReadInboxResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public DeleteInboxResponse deleteNoti(DeleteNotiReq req) throws DataLayerException {
        Call<DeleteInboxResponse> call;
        // Calls the social delete endpoint, not /inbox/delete.
        call = apiService.deleteNoti(req);

        Response<DeleteInboxResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
