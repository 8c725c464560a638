/*
 * Contract for fetching an invite URL, implemented by InviteFriendsRepository.
 */
package com.peldeza.kola.datalayer.invitefriends;

import com.peldeza.kola.datalayer.DataLayerException;

public interface InviteFriendsDataSource {
    String getInviteUrl() throws DataLayerException;
}
