// Part of the server stand-in (see KolaServer): its state, in memory, seeded from seed.json.
package com.peldeza.kola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** Accounts that one device may make before the server refuses another (code 1932). */
    static final int MAX_USERS_PER_DEVICE = 3;

    final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    public final Map<String, User> sessions = new HashMap<>();
    final List<JsonObject> history = new ArrayList<>();
    /** The ads (feed items, news, videos) every area serves, seeded from seed.json "ads". */
    public final List<JsonObject> ads = new ArrayList<>();
    /** The topics, seeded from seed.json "hobbies". */
    public final List<JsonObject> hobbies = new ArrayList<>();
    /** What users did to each other's things, newest last; see notify. */
    public final List<JsonObject> notifications = new ArrayList<>();
    /** Feedback users sent, oldest first, and uploaded files by name; see FeedbackRoutes, ProfileRoutes. */
    public final List<JsonObject> feedback = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** Loyalty cards still to hand out; see MembershipRoutes. */
    public int membershipCards;
    /** Cards and vouchers (gift codes too) that points buy, with their stock; see CashOutRoutes, VoucherRoutes. */
    public JsonArray cards, vouchers;
    /** Comments on ads and replies to comments, oldest first; see CommentRoutes. */
    public final List<JsonObject> comments = new ArrayList<>();
    /** The app's published versions ({versionCode, versionName, description}); see FeedRoutes. */
    public final List<JsonObject> versions = new ArrayList<>();
    /** "METHOD /path" of every request served, oldest first. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    Store(JsonObject seed) {
        this.seed = seed;
        for (String name : new String[]{"ads", "hobbies"}) {
            if (seed.has(name)) {
                for (com.google.gson.JsonElement e : seedArray(name)) {
                    (name.equals("ads") ? ads : hobbies).add(e.getAsJsonObject());
                }
            }
        }
    }

    public JsonObject ad(long id) throws KolaServer.ApiError {
        for (JsonObject ad : ads) {
            if (ad.get("id").getAsLong() == id) {
                return ad;
            }
        }
        throw new KolaServer.ApiError(1933, "This content is no longer available");
    }

    /** Records that one user did something to another's thing, for the other's notifications. */
    public JsonObject notify(User from, int toUserId, int notifyType, long targetId, String message) {
        JsonObject n = KolaServer.obj("id", notifications.size() + 1, "srcUserId", from.id, "userId", toUserId,
                "notifyType", notifyType, "targetId", targetId, "message", message, "status", 0, "createdAt", now());
        if (from.id != toUserId) {
            notifications.add(n);
        }
        return n;
    }

    public static Store seeded() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    JsonArray seedArray(String name) {
        return seed.getAsJsonArray(name).deepCopy();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    User newUser(String deviceId) throws KolaServer.ApiError {
        int onDevice = 0;
        for (User u : users) {
            if (deviceId != null && deviceId.equals(u.deviceId)) {
                onDevice++;
            }
        }
        if (onDevice >= MAX_USERS_PER_DEVICE) {
            throw new KolaServer.ApiError(1932, "Too many accounts on this device");
        }
        User user = new User();
        user.id = users.size() + 1;
        user.userName = "User " + user.id;
        user.deviceId = deviceId;
        user.createdAt = now();
        user.referralCode = "K" + (1000 + user.id);
        users.add(user);
        return user;
    }

    User userByReferralCode(String code) {
        for (User u : users) {
            if (code.equalsIgnoreCase(u.referralCode)) {
                return u;
            }
        }
        return null;
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** Requests served for the path, as "METHOD /path". */
    public int served(String methodAndPath) {
        return Collections.frequency(new ArrayList<>(log), methodAndPath);
    }
}
