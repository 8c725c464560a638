/*
 * Contract for the notification data layer: the inbox list and count, paged social notifications
 * and their details, read and delete actions, and token updates. NotificationRepository implements
 * it over HTTP and MockNotiRepo without network access.
 */
package com.peldeza.kola.datalayer.notification;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.notification.model.DeleteInboxResponse;
import com.peldeza.kola.datalayer.notification.model.DeleteNotiReq;
import com.peldeza.kola.datalayer.notification.model.InboxCountResponse;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.datalayer.notification.model.ItemNotificationDetailResponse;
import com.peldeza.kola.datalayer.notification.model.ReadInboxResponse;
import com.peldeza.kola.datalayer.notification.model.ReadNotiReq;
import com.peldeza.kola.datalayer.notification.model.UnreadMessengerResponse;
import com.peldeza.kola.datalayer.notification.model.UpdateTokenRequest;
import com.peldeza.kola.datalayer.notification.model.UpdateTokenResponse;
import com.peldeza.kola.datalayer.notification.model.UserNotification;

import java.util.List;

public interface NotificationDataSource {
    /**
     * Each method declares DataLayerException for server-reported errors; in
     * NotificationRepository, network I/O failures surface as RuntimeException instead.
     */
    List<UserNotification> getNotification() throws DataLayerException;
    /**
     * NotificationRepository packs id, page and size into one request body; MockNotiRepo ignores
     * them.
     */
    List<ItemNotification> getPushNotification(long id, int page, int size) throws DataLayerException;
    UnreadMessengerResponse getUnread()throws DataLayerException;
    /**
     * Takes the list item itself; NotificationRepository wraps it in an
     * ItemNotificationDetailRequest.
     */
    ItemNotificationDetailResponse getNotificationDetail(ItemNotification params)throws DataLayerException;
    UpdateTokenResponse updateTokenFCM(UpdateTokenRequest request) throws DataLayerException;
    InboxCountResponse getInboxCount() throws DataLayerException;
    ReadInboxResponse readNoti(ReadNotiReq req) throws DataLayerException;
    DeleteInboxResponse deleteNoti(DeleteNotiReq req) throws DataLayerException;
}
