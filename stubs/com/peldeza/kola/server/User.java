// Part of the server stand-in (see KolaServer): one user. Its JSON names are those of the app's
// UserProfile and GetProfileResponse.UserInfo; transient fields stay on the server.
package com.peldeza.kola.server;

import java.util.ArrayList;
import java.util.List;

public class User {
    public int id;
    public String userName;
    public int createdAt;
    public int loginedAt;
    public int mgmPoint;
    public Integer sex;
    public Integer yob;
    public int totalMark;
    public int provinceId;
    public int maritalStatus;
    public int activated = 1;
    public boolean newUser = true;
    public String referralCode;
    public String avatar;
    public String statusMsg;
    public String phoneNumber;
    public int level;
    public int childCount;
    public int parentId;
    public long membershipId;
    public int membershipStatus;
    public int followingCount;
    public int followerCount;
    public Integer status = 1;

    public transient String guestId;
    public transient String facebookId;
    public transient String googleId;
    public transient String deviceId;
    public transient String installReferrer;
    public transient String fcmToken;
    public transient List<Integer> hobbyIds = new ArrayList<>();

    /** Changes the user's points; the change is kept in the point history. */
    void addMark(Store store, int change, int type, String reason) {
        totalMark += change;
        store.history.add(KolaServer.obj("userId", id, "mark", change, "type", type,
                "description", reason, "createdAt", Store.now()));
    }
}
