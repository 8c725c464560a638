// Part of the server stand-in (see KolaServer): one user. Its JSON names are those of the app's
// UserProfile and GetProfileResponse.UserInfo; transient fields stay on the server.
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class User {
    public int id;
    public String userName;
    public int createdAt;
    public int loginedAt;
    public int mgmPoint;
    public Integer sex = 0;
    public Integer yob = 0;
    public int totalMark;
    public int provinceId;
    public int maritalStatus;
    public int activated = 1;
    public boolean newUser = true;
    public String referralCode;
    public String avatar;
    public String statusMsg;
    public String phoneNumber;
    public int level = 1;
    public int childCount;
    public int parentId;
    public int totalMarkFromParent;
    public int totalMarkFromChildren;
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
    public transient Set<Long> likedAds = new LinkedHashSet<>();
    public transient Set<Long> savedAds = new LinkedHashSet<>();
    /** Lottery tickets held ({id, number, active}) and the achievements and gift boxes claimed ("achievement:ID", "event:ID"); see FeedRoutes. */
    public transient List<JsonObject> lotteries = new ArrayList<>();
    public transient Set<String> claims = new LinkedHashSet<>();
    public transient Set<Long> completedOffers = new LinkedHashSet<>();
    /** Days (since the epoch) the daily login reward was claimed; see ProfileRoutes. */
    public transient List<Long> dailyClaimDays = new ArrayList<>();
    public transient int invites;
    /**
     * Diamond group: ids asking to join this user's group, the time this user joined its
     * leader's, and the shares of points the group brought in; see DiamondRoutes.
     */
    public transient List<Integer> joinRequests = new ArrayList<>();
    public transient int joinedAt;
    public transient List<JsonObject> groupMarks = new ArrayList<>();
    /** Ids this user follows, blocked from following it, and hid from its suggestions; see SocialRoutes. */
    public transient Set<Integer> following = new LinkedHashSet<>();
    public transient Set<Integer> blocked = new LinkedHashSet<>();
    public transient Set<Integer> hiddenSuggestions = new LinkedHashSet<>();
    /** The loyalty card registration as sent; see MembershipRoutes. */
    public transient JsonObject membership;
    /** Card requests and voucher purchases; see CashOutRoutes, VoucherRoutes. */
    public transient List<JsonObject> requests = new ArrayList<>(), purchases = new ArrayList<>();

    /**
     * Changes the user's points; the change is kept in the point history. A tenth of what a user
     * earns goes also to the leader of its diamond group and to each of its members (type 12).
     */
    public void addMark(Store store, int change, int type, String reason) {
        totalMark += change;
        store.history.add(KolaServer.obj("userId", id, "mark", change, "type", type,
                "description", reason, "createdAt", Store.now()));
        if (change >= 10 && type != DiamondRoutes.SHARE) {
            for (User u : store.users) {
                if (u.id == parentId || u.parentId == id) {
                    u.groupMarks.add(KolaServer.obj("userName", userName, "mark", change / 10, "dateAdded", Store.now()));
                    if (u.id == parentId) {
                        u.totalMarkFromChildren += change / 10;
                    } else {
                        u.totalMarkFromParent += change / 10;
                    }
                    u.addMark(store, change / 10, DiamondRoutes.SHARE, userName);
                }
            }
        }
    }
}
