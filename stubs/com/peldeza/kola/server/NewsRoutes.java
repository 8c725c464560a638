// Part of the server stand-in (see KolaServer): fast news by topic, news search and one item's detail.
package com.peldeza.kola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.peldeza.kola.server.KolaServer.obj;

class NewsRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        // A page of one topic's news, or with listAll the same page of every topic, newest first.
        server.route("POST", "/list/news", call -> {
            User user = call.user();
            JsonObject body = call.body();
            int hobbyId = num(body, "hobbyId");
            int offset = num(body, "offset");
            int limit = num(body, "limit");
            boolean listAll = body.has("listAll") && body.get("listAll").getAsBoolean();
            Map<Integer, Integer> seen = new HashMap<>();
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject ad : newest(store)) {
                int topic = num(ad, "hobbyId");
                // Local news carries a province: a user who has picked one gets that province's.
                boolean elsewhere = ad.has("provinceId") && user.provinceId != 0 && num(ad, "provinceId") != user.provinceId;
                if (topic > 0 && !elsewhere && (listAll || topic == hobbyId)) {
                    int n = seen.merge(topic, 1, Integer::sum) - 1;
                    if (n >= offset && n < offset + limit) {
                        news.add(view(user, ad));
                    }
                }
            }
            return obj("adList", news);
        });
        // Items whose title or description holds the query, in the topic when one is given.
        server.route("POST", "/ad/search", call -> {
            User user = call.user();
            JsonObject body = call.body();
            String query = AccountRoutes.string(body, "query").toLowerCase();
            int hobbyId = num(body, "hobbyId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ad : newest(store)) {
                String text = (text(ad, "name") + " " + text(ad, "description")).toLowerCase();
                if ((hobbyId <= 0 || num(ad, "hobbyId") == hobbyId) && text.contains(query)) {
                    found.add(view(user, ad));
                }
            }
            return obj("adList", KolaServer.page(found, num(body, "offset"), num(body, "limit")));
        });
        server.route("POST", "/social/get/ad", call -> {
            JsonObject ad;
            try {
                ad = store.ad(call.body().get("adId").getAsLong());
            } catch (KolaServer.ApiError e) {
                // The ad detail reads 1901 as an item that is no longer available.
                throw new KolaServer.ApiError(1901, e.getMessage());
            }
            return obj("updated", obj("adDetail", view(call.user(), ad)));
        });
    }

    /** The item as the user sees it: whether they have liked and saved it. */
    static JsonObject view(User user, JsonObject ad) {
        JsonObject v = ad.deepCopy();
        long id = ad.get("id").getAsLong();
        v.addProperty("hasLiked", user.likedAds.contains(id));
        v.addProperty("saved", user.savedAds.contains(id));
        return v;
    }

    static List<JsonObject> newest(Store store) {
        List<JsonObject> all = new ArrayList<>(store.ads);
        all.sort(Comparator.comparingInt((JsonObject ad) -> num(ad, "createDate")).reversed());
        return all;
    }

    static String text(JsonObject o, String name) {
        String s = AccountRoutes.string(o, name);
        return s == null ? "" : s;
    }

    static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
