// Part of the server stand-in (see KolaServer): a user's notifications, made by Store.notify when
// others act on the user's things.
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.peldeza.kola.server.KolaServer.obj;

class NotificationRoutes {
    static final int UNREAD = 0, READ = 1, DELETED = 2;

    static void register(KolaServer server) {
        final Store store = server.store;
        // Newest first, those older than lastId when it is given; status -1 is every status.
        server.route("POST", "/social/list/notify", call -> {
            User user = call.user();
            JsonObject body = call.body();
            long lastId = body.get("lastId").getAsLong();
            int status = body.get("status").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : mine(store, user)) {
                long id = n.get("id").getAsLong();
                if ((lastId == 0 || id < lastId) && (status == -1 || status == n.get("status").getAsInt())) {
                    list.add(item(store, n));
                }
            }
            return obj("updated", obj("lstNotify", KolaServer.page(list, 0, body.get("limit").getAsInt())));
        });
        server.route("GET", "/social/size/notify", call -> {
            int unread = 0;
            for (JsonObject n : mine(store, call.user())) {
                unread += n.get("status").getAsInt() == UNREAD ? 1 : 0;
            }
            return obj("updated", obj("notifyMaxSize", unread));
        });
        // The comments a notification is about: those of its ad, or the liked or replied comment.
        server.route("POST", "/social/detail/notify", call -> {
            User user = call.user();
            int type = call.body().get("notifyType").getAsInt();
            long target = call.body().get("targetId").getAsLong();
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject c : store.comments) {
                long about = type == 1 || type == 2 ? c.get("id").getAsLong() : NewsRoutes.num(c, CommentRoutes.ON_ITEM);
                if (c.has(CommentRoutes.ON_ITEM) && about == target && CommentRoutes.visible(c, user)) {
                    shown.add(0, CommentRoutes.view(store, user, c));
                }
            }
            String slot = type == 4 ? "dataHotAd" : type == 1 ? "dataLikeCm" : type == 2 ? "dataReplyCm" : "dataCmAd";
            return obj("updated", obj("detailNotify", obj(slot, obj("numComment", shown.size(), "lstComment", shown))));
        });
        server.route("POST", "/social/read/notify", call -> mark(call, store, READ));
        server.route("POST", "social/delete/notify", call -> mark(call, store, DELETED));
    }

    /** The user's notifications not deleted, newest first. */
    private static List<JsonObject> mine(Store store, User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : store.notifications) {
            if (n.get("userId").getAsInt() == user.id && n.get("status").getAsInt() != DELETED) {
                list.add(0, n);
            }
        }
        return list;
    }

    /** Sets the status of the listed notifications of the user, or of all of them with readAll. */
    private static Object mark(KolaServer.Call call, Store store, int status) throws KolaServer.ApiError {
        JsonObject body = call.body();
        boolean all = body.has("readAll") && body.get("readAll").getAsBoolean();
        List<Long> ids = new ArrayList<>();
        if (body.has("notifyIds") && body.get("notifyIds").isJsonArray()) {
            body.getAsJsonArray("notifyIds").forEach(id -> ids.add(id.getAsLong()));
        }
        for (JsonObject n : mine(store, call.user())) {
            if (all || ids.contains(n.get("id").getAsLong())) {
                n.addProperty("status", status);
            }
        }
        return obj();
    }

    /**
     * A notification as the app's ItemNotification reads it: its sender and the ad it is about
     * (the target, or the ad of the target comment for a like or a reply).
     */
    private static JsonObject item(Store store, JsonObject n) {
        User from = store.user(n.get("srcUserId").getAsInt());
        int type = n.get("notifyType").getAsInt();
        long target = n.get("targetId").getAsLong();
        long adId = target;
        int likes = 0;
        for (JsonObject c : store.comments) {
            if ((type == 1 || type == 2) && c.get("id").getAsLong() == target && c.has(CommentRoutes.ON_ITEM)) {
                adId = c.get(CommentRoutes.ON_ITEM).getAsLong();
                likes = CommentRoutes.marks(c, "likedBy").size();
            }
        }
        JsonObject item = obj("id", n.get("id"), "userId", n.get("srcUserId"), "primaryId", n.get("srcUserId"),
                "targetId", target, "targetType", type, "message", n.get("message"), "status", n.get("status"),
                "dateTime", n.get("createdAt"), "targetName", from == null ? "" : from.userName,
                "img", from == null ? null : from.avatar, "targetLikes", likes);
        for (JsonObject ad : store.ads) {
            if (ad.get("id").getAsLong() == adId) {
                item.addProperty("adId", adId);
                item.add("adName", ad.get("name"));
                item.add("adImg", ad.get("img"));
            }
        }
        return item;
    }
}
