package com.peldeza.kola.datalayer.authenticate;

import com.peldeza.kola.datalayer.DataLayerException;

/**
 * Handle users' authenticate
 */
public interface Authenticator {

    /**
     * Login using facebook access token
     *
     * @throws DataLayerException Local exceptions or error response from remote server
     */
    void loginWithFacebook(String accessCode, String mgmCode) throws DataLayerException;

    void loginWithGoogle(String accessCode, String mgmCode) throws DataLayerException;

    void loginAsGuest(String guestId, String mgmCode) throws DataLayerException;

    /**
     * Logs in again with the account type remembered on this device and returns a value naming the
     * account.
     */
    String autoLogin(String guestId) throws Exception;

    void smsLogin(String phone, String activeCode) throws DataLayerException;

    void smsActiveUser(String phone, String password) throws DataLayerException;

    String smsRequestActiveCode(String phoneNumber, String mgmCode) throws DataLayerException;

    String getSessionId();
}
