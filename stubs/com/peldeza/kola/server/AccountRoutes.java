// Part of the server stand-in (see KolaServer): settings, logins and the user's profile.
package com.peldeza.kola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.peldeza.kola.server.KolaServer.obj;

class AccountRoutes {
    /** The key the app signs its logins with (RemoteAuthenticator.generateSignature). */
    static final String SECRET = System.getProperty("kola.server.secret", "YOUR_API_SECRET_KEY");

    static void register(KolaServer server) {
        final Store store = server.store;
        server.route("GET", "/server/settings", call -> obj("result", store.seed.get("settings")));
        server.route("POST", "/login/guest", call -> login(call, "guestId", null));
        server.route("POST", "/login/facebook", call -> login(call, "accessToken", "fb-"));
        server.route("POST", "/login/google", call -> login(call, "idToken", "google-"));
        server.route("GET", "/get/user", call -> profile(call.user()));
        server.route("POST", "/update/install/referrer", call -> {
            call.user().installReferrer = string(call.body(), "installReferrer");
            return obj();
        });
    }

    /**
     * A login finds the user of the guest id or the provider's token, or makes one. A provider
     * login that carries the guest id of a guest without that provider links it to that guest, so
     * an upgraded guest stays the same user.
     */
    private static Object login(KolaServer.Call call, String idField, String tokenPrefix) throws KolaServer.ApiError {
        checkSignature(call);
        Store store = call.store;
        JsonObject body = call.body();
        String key = string(body, idField);
        String guestId = string(body, "guestId");
        if (key == null || (tokenPrefix != null && !key.startsWith(tokenPrefix))) {
            throw new KolaServer.ApiError(1901, "Invalid login token");
        }
        String mgmCode = string(body, "mgmCode");
        if (mgmCode != null && !mgmCode.isEmpty() && store.userByReferralCode(mgmCode) == null) {
            throw new KolaServer.ApiError(1944, "Wrong referral code");
        }
        User user = null;
        User guest = null;
        for (User u : store.users) {
            if (tokenPrefix == null ? key.equals(u.guestId) : key.equals("fb-".equals(tokenPrefix) ? u.facebookId : u.googleId)) {
                user = u;
            }
            if (guestId != null && guestId.equals(u.guestId)) {
                guest = u;
            }
        }
        boolean created = false;
        if (user == null && guest != null && tokenPrefix != null
                && guest.facebookId == null && guest.googleId == null) {
            user = guest;
        }
        if (user == null) {
            user = store.newUser(string(body, "deviceId"));
            user.guestId = tokenPrefix == null ? key : null;
            user.installReferrer = string(body, "installReferrer");
            created = true;
        }
        if ("fb-".equals(tokenPrefix)) {
            user.facebookId = key;
        } else if ("google-".equals(tokenPrefix)) {
            user.googleId = key;
        }
        user.newUser = created;
        user.loginedAt = Store.now();
        call.startSession(user);
        return obj("updated", obj("user", user, "achievement", store.seedArray("achievements")));
    }

    static JsonObject profile(User user) {
        return obj("updated", obj("user", user, "userInfo", user, "joinRequestCount", user.joinRequests.size(), "newVoucherToday", 0));
    }

    /** The IMWS header is "uuid:method:json:millis"; SIGNATURE is its URL-safe HMAC-SHA1. */
    private static void checkSignature(KolaServer.Call call) throws KolaServer.ApiError {
        String imws = call.header("IMWS");
        String signature = call.header("SIGNATURE");
        String method = call.path.substring(1);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(imws.getBytes(StandardCharsets.UTF_8)));
            if (imws.split(":", 3)[1].equals(method) && expected.equals(signature)) {
                return;
            }
        } catch (Exception e) {
            // refused below
        }
        throw new KolaServer.ApiError(403, 403, "Bad request signature");
    }

    static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
