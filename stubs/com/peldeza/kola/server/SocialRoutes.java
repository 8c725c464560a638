// Part of the server stand-in (see KolaServer): follows, blocks, follow lists, people search and
// follow suggestions. A follow needs no acceptance; a user may block others from following it.
package com.peldeza.kola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.peldeza.kola.server.KolaServer.obj;
import static com.peldeza.kola.server.KolaServer.page;

class SocialRoutes {
    /** The notification type of a new follower (the app's FOLLOW_ME). */
    static final int FOLLOW_ME = 7;

    static void register(KolaServer server) {
        final Store store = server.store;
        server.route("POST", "/social/follow/request", call -> {
            User me = call.user();
            User target = target(call);
            if (target.blocked.contains(me.id)) {
                throw new KolaServer.ApiError(403, 403, "This user does not let you follow them");
            }
            if (follow(me, target, true)) {
                store.notify(me, target.id, FOLLOW_ME, me.id, me.userName + " follows you");
            }
            return obj();
        });
        server.route("POST", "/social/follow/cancel", call -> {
            follow(call.user(), target(call), false);
            return obj();
        });
        server.route("POST", "/social/follow/block", call -> {
            User me = call.user();
            User target = target(call);
            me.blocked.add(target.id);
            follow(target, me, false);
            return obj();
        });
        server.route("POST", "/social/follow/unblock", call -> {
            call.user().blocked.remove(target(call).id);
            return obj();
        });
        // Type 1: whom the user follows, else who follows the user; status 3: whom the user blocked.
        server.route("POST", "/social/follow/list", call -> {
            User me = call.user();
            JsonObject body = call.body();
            User of = num(body, "userId") == 0 ? me : store.user(num(body, "userId"));
            String query = AccountRoutes.string(body, "query");
            List<JsonObject> list = new ArrayList<>();
            for (User u : store.users) {
                boolean listed = num(body, "status") == 3 ? of.blocked.contains(u.id)
                        : num(body, "type") == 1 ? of.following.contains(u.id) : u.following.contains(of.id);
                if (listed && named(u, query)) {
                    list.add(info(me, u));
                }
            }
            return obj("result", page(list, num(body, "offset"), num(body, "limit")));
        });
        server.route("POST", "/social/search", call -> {
            User me = call.user();
            JsonObject body = call.body();
            List<JsonObject> found = new ArrayList<>();
            for (User u : store.users) {
                if (named(u, AccountRoutes.string(body, "query"))) {
                    found.add(info(me, u));
                }
            }
            return obj("result", page(found, num(body, "offset"), num(body, "limit")));
        });
        // Users the user doesn't follow, hasn't blocked or hidden, and who let the user follow them;
        // those who follow the user come first.
        server.route("GET", "/social/suggest", call -> {
            User me = call.user();
            List<JsonObject> suggestions = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (User u : store.users) {
                if (u != me && !me.following.contains(u.id) && !me.blocked.contains(u.id)
                        && !me.hiddenSuggestions.contains(u.id) && !u.blocked.contains(me.id)) {
                    (u.following.contains(me.id) ? suggestions : others).add(info(me, u));
                }
            }
            suggestions.addAll(others);
            return obj("result", page(suggestions, 0, Integer.parseInt(call.query.get("limit"))));
        });
        server.route("POST", "/social/hide/suggest", call -> {
            call.user().hiddenSuggestions.add(target(call).id);
            return obj();
        });
    }

    /**
     * Another user as the viewer sees them: followingStatus 2 when the viewer follows them;
     * followerStatus 3 when the viewer blocked them, 2 when they follow the viewer; status 0 when
     * the viewer asked to join their diamond group, else null.
     */
    static JsonObject info(User viewer, User user) {
        JsonObject info = KolaServer.GSON.toJsonTree(user).getAsJsonObject();
        info.addProperty("followingStatus", viewer.following.contains(user.id) ? 2 : 0);
        info.addProperty("followerStatus", viewer.blocked.contains(user.id) ? 3 : user.following.contains(viewer.id) ? 2 : 0);
        info.add("status", user.joinRequests.contains(viewer.id) ? KolaServer.GSON.toJsonTree(0) : JsonNull.INSTANCE);
        return info;
    }

    /** Starts or ends a's following of b, keeping both counts; false when nothing changed. */
    private static boolean follow(User a, User b, boolean on) {
        if (on ? !a.following.add(b.id) : !a.following.remove(b.id)) {
            return false;
        }
        a.followingCount += on ? 1 : -1;
        b.followerCount += on ? 1 : -1;
        return true;
    }

    private static boolean named(User u, String query) {
        return query == null || u.userName.toLowerCase().contains(query.toLowerCase());
    }

    private static User target(KolaServer.Call call) throws KolaServer.ApiError {
        User user = call.store.user(num(call.body(), "targetId"));
        if (user == null) {
            throw new KolaServer.ApiError(404, 404, "No such user");
        }
        return user;
    }

    static int num(JsonObject body, String field) {
        JsonElement e = body.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
