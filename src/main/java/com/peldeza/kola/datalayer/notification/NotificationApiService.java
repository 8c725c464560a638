/*
 * Declares the Retrofit endpoints for inbox messages and social notifications: listing, counting,
 * reading details, marking as read, deleting and updating the token. A nested factory builds them
 * from the shared Retrofit instance. Paired inbox and social calls reuse the same request and
 * response types, for example ReadNotiReq with ReadInboxResponse for both read endpoints.
 */
package com.peldeza.kola.datalayer.notification;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Call;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.notification.model.DeleteInboxResponse;
import com.peldeza.kola.datalayer.notification.model.DeleteNotiReq;
import com.peldeza.kola.datalayer.notification.model.InboxCountResponse;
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

public interface NotificationApiService {
    @GET(value = "/inbox")
    Call<NotificationResponse> getInbox();

    /**
     * A POST that carries the paging parameters in the JSON body instead of in query strings.
     */
    @POST(value = "/social/list/notify")
    Call<PushNotificationResponse> getPushNotification(@Body PushNotificationRequestParams requestParams);

    @GET(value = "/social/size/notify")
    Call<UnreadMessengerResponse> getUnreadMessenger();

    @POST(value = "/social/detail/notify")
    Call<ItemNotificationDetailResponse> getNotificationDetail(@Body ItemNotificationDetailRequest requestParams);

    @POST(value = "/social/update/token")
    Call<UpdateTokenResponse> updateFCMToken(@Body UpdateTokenRequest requestParams);

    @GET(value = "/inbox/count")
    Call<InboxCountResponse> getInboxCount();

    @POST(value = "/social/read/notify")
    Call<ReadInboxResponse> readNoti(@Body ReadNotiReq req);

    /**
     * Uses the same request and response types as readNoti, but targets the inbox path rather than
     * the social one.
     */
    @POST(value = "/inbox/read")
    Call<ReadInboxResponse> readInbox(@Body ReadNotiReq req);

    /**
     * Unlike its siblings this path has no leading slash, so Retrofit appends it to the base URL's
     * path rather than resolving it from the host root.
     */
    @POST(value = "social/delete/notify")
    Call<DeleteInboxResponse> deleteNoti(@Body DeleteNotiReq req);

    /**
     * Inbox counterpart of deleteNoti, sharing its request and response types.
     */
    @POST(value = "/inbox/delete")
    Call<DeleteInboxResponse> deleteInbox(@Body DeleteNotiReq req);

    final class Factory{

        private Factory(){

        }

        public static NotificationApiService createNotificationApiService(){
            return ApiServiceFactory.getRetrofit().create(NotificationApiService.class);
        }
    }
}
