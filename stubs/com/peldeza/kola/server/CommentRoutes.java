// Part of the server stand-in (see KolaServer): comments on items and replies to comments, kept in
// Store.comments with their authors, likes, hidden and report marks; deleted ones stay, marked.
package com.peldeza.kola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.peldeza.kola.server.KolaServer.obj;

class CommentRoutes {
    /** A comment holds the adId of its item; a reply holds the userCommentId of its comment. */
    static final String ON_ITEM = "adId";
    static final String ON_COMMENT = "userCommentId";

    static void register(KolaServer server) {
        final Store store = server.store;
        server.route("POST", "/social/list/comment", call -> obj("updated", obj("listComment",
                list(call, ON_ITEM, call.body().get("adId").getAsLong()))));
        server.route("POST", "/social/list/reply", call -> obj("updated", obj("lstReply",
                list(call, ON_COMMENT, call.body().get("commentId").getAsLong()))));
        server.route("POST", "/social/comment", call -> {
            JsonObject ad = store.ad(call.body().get("adId").getAsLong());
            JsonObject comment = post(call, ON_ITEM, ad.get("id").getAsLong());
            ad.addProperty("numberOfComments", NewsRoutes.num(ad, "numberOfComments") + 1);
            return obj("updated", obj("userComment", view(store, call.user(), comment)));
        });
        server.route("POST", "/social/reply", call -> {
            JsonObject parent = find(store, call.body(), "commentId");
            JsonObject reply = post(call, ON_COMMENT, parent.get("id").getAsLong());
            store.notify(call.user(), NewsRoutes.num(parent, "userId"), 2, parent.get("id").getAsLong(),
                    call.user().userName + " replied to your comment");
            return obj("updated", obj("replyResult", view(store, call.user(), reply)));
        });
        for (String kind : new String[]{"comment", "reply"}) {
            final String idField = kind + "Id";
            server.route("POST", "/social/like/" + kind, call -> {
                JsonObject c = mark(call, idField, "likedBy", true);
                store.notify(call.user(), NewsRoutes.num(c, "userId"), 1, c.get("id").getAsLong(),
                        call.user().userName + " likes your " + kind);
                return obj();
            });
            server.route("POST", "/social/unlike/" + kind, call -> {
                mark(call, idField, "likedBy", false);
                return obj();
            });
            server.route("POST", "/social/hidden/" + kind, call -> {
                mark(call, idField, "hiddenFor", true);
                return obj();
            });
            server.route("POST", "/social/report/" + kind, call -> {
                JsonObject c = mark(call, idField, "hiddenFor", true);
                marks(c, "reports").add(obj("userId", call.user().id, "message", AccountRoutes.string(call.body(), "message")));
                return obj();
            });
            server.route("POST", "/social/delete/" + kind, call -> {
                JsonObject c = find(store, call.body(), idField);
                if (NewsRoutes.num(c, "userId") != call.user().id) {
                    throw new KolaServer.ApiError(403, 403, "Only its author can delete this");
                }
                for (JsonObject other : store.comments) {
                    if (other == c || NewsRoutes.num(other, ON_COMMENT) == c.get("id").getAsLong()) {
                        other.addProperty("deleted", true);
                    }
                }
                for (JsonObject ad : store.ads) {
                    if (c.has(ON_ITEM) && ad.get("id").getAsLong() == c.get(ON_ITEM).getAsLong()) {
                        ad.addProperty("numberOfComments", Math.max(0, NewsRoutes.num(ad, "numberOfComments") - 1));
                    }
                }
                return obj();
            });
        }
    }

    /** The comments of an item or the replies of a comment that the user may see, newest first. */
    static List<JsonObject> list(KolaServer.Call call, String parentField, long parentId) throws KolaServer.ApiError {
        User user = call.user();
        JsonObject body = call.body();
        long lastId = body.has("lastId") ? body.get("lastId").getAsLong() : 0;
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(call.store.comments);
        Collections.reverse(all);
        for (JsonObject c : all) {
            if (c.has(parentField) && c.get(parentField).getAsLong() == parentId && visible(c, user)
                    && (lastId <= 0 || c.get("id").getAsLong() < lastId)) {
                found.add(view(call.store, user, c));
            }
        }
        return KolaServer.page(found, 0, NewsRoutes.num(body, "limit"));
    }

    static JsonObject post(KolaServer.Call call, String parentField, long parentId) throws KolaServer.ApiError {
        Store store = call.store;
        JsonObject c = obj("id", store.comments.size() + 1,
                "userId", call.user().id, parentField, parentId,
                "content", AccountRoutes.string(call.body(), "content"), "dateTime", Store.now(),
                "likedBy", new JsonArray(), "hiddenFor", new JsonArray(), "reports", new JsonArray());
        store.comments.add(c);
        return c;
    }

    /** Adds the user to, or takes them from, one of the comment's marks. */
    static JsonObject mark(KolaServer.Call call, String idField, String marks, boolean on) throws KolaServer.ApiError {
        JsonObject c = find(call.store, call.body(), idField);
        JsonPrimitive me = new JsonPrimitive(call.user().id);
        marks(c, marks).remove(me);
        if (on) {
            marks(c, marks).add(me);
        }
        return c;
    }

    static JsonObject find(Store store, JsonObject body, String idField) throws KolaServer.ApiError {
        long id = body.get(idField).getAsLong();
        for (JsonObject c : store.comments) {
            if (c.get("id").getAsLong() == id && c.has(idField.equals("commentId") ? ON_ITEM : ON_COMMENT) && !c.has("deleted")) {
                return c;
            }
        }
        throw new KolaServer.ApiError(1933, "This content is no longer available");
    }

    static JsonArray marks(JsonObject c, String name) {
        return c.getAsJsonArray(name);
    }

    static boolean visible(JsonObject c, User user) {
        return !c.has("deleted") && !marks(c, "hiddenFor").contains(new JsonPrimitive(user.id));
    }

    /** The comment or reply as the user sees it, with its author's name and, for a comment, its newest reply. */
    static JsonObject view(Store store, User user, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("likedBy");
        v.remove("hiddenFor");
        v.remove("reports");
        User author = store.user(NewsRoutes.num(c, "userId"));
        v.addProperty("userName", author == null ? null : author.userName);
        v.addProperty("numberOfLikes", marks(c, "likedBy").size());
        v.addProperty("hasLiked", marks(c, "likedBy").contains(new JsonPrimitive(user.id)));
        if (c.has(ON_ITEM)) {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject r : store.comments) {
                if (r.has(ON_COMMENT) && r.get(ON_COMMENT).getAsLong() == c.get("id").getAsLong() && visible(r, user)) {
                    replies.add(0, view(store, user, r));
                }
            }
            v.addProperty("numberOfReplies", replies.size());
            v.add("replyComment", KolaServer.GSON.toJsonTree(KolaServer.page(replies, 0, 1)));
        } else {
            v.addProperty("status", 1);
        }
        return v;
    }
}
