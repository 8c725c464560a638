/*
 * Implements NotificationDataSource without any network access. getNotification returns a shared
 * static list and every other method returns null, so callers using it in place of
 * NotificationRepository must handle null results.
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

import java.util.ArrayList;
import java.util.List;

public class MockNotiRepo implements NotificationDataSource {
    /**
     * Static, so it is shared by all instances; nothing in this class adds to it, so it stays
     * empty unless a caller changes the list it receives.
     */
    private final static List<UserNotification> DATA = new ArrayList<>();


    @Override
    public List<UserNotification> getNotification() throws DataLayerException {
        // Returns the list itself, not a copy, so changes made by one caller are seen by every
        // later call.
        return DATA;
    }

    @Override
    public List<ItemNotification> getPushNotification(long id, int page, int count) throws DataLayerException {
        // Returns null rather than an empty list, whatever the id, page or count.
        return null;
    }

    @Override
    public UnreadMessengerResponse getUnread() throws DataLayerException {
        return null;
    }

    @Override
    public ItemNotificationDetailResponse getNotificationDetail(ItemNotification params) throws DataLayerException {
        return null;
    }

    @Override
    public UpdateTokenResponse updateTokenFCM(UpdateTokenRequest request) throws DataLayerException {
        return null;
    }

    @Override
    public InboxCountResponse getInboxCount() throws DataLayerException {
        return null;
    }

    @Override
    public ReadInboxResponse readNoti(ReadNotiReq req) throws DataLayerException {
        return null;
    }

    @Override
    public DeleteInboxResponse deleteNoti(DeleteNotiReq req) throws DataLayerException {
        return null;
    }

}
