// Part of the server stand-in (see KolaServer): videos by topic or keyword, related videos and the
// rewarded-video points.
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.peldeza.kola.server.KolaServer.obj;
import static com.peldeza.kola.server.NewsRoutes.num;
import static com.peldeza.kola.server.NewsRoutes.text;

class VideoRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        // A page of the topic's videos (every topic's with hobbyId 0) whose title or description
        // holds the query, newest first.
        server.route("POST", "/video/list", call -> {
            User user = call.user();
            JsonObject body = call.body();
            String query = text(body, "query").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ad : videos(store, num(body, "hobbyId"))) {
                if ((text(ad, "name") + " " + text(ad, "description")).toLowerCase().contains(query)) {
                    found.add(NewsRoutes.view(user, ad));
                }
            }
            return obj("result", KolaServer.page(found, num(body, "offset"), num(body, "limit")));
        });
        // The other videos of the video's topic.
        server.route("POST", "/video/related", call -> {
            User user = call.user();
            JsonObject video = store.ad(call.body().get("adId").getAsLong());
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject ad : videos(store, num(video, "hobbyId"))) {
                if (ad != video) {
                    related.add(NewsRoutes.view(user, ad));
                }
            }
            return obj("result", related);
        });
        // A rewarded video watched to the end earns the points the settings name.
        server.route("GET", "/admob/reward", call -> {
            call.user().addMark(store, store.seed.getAsJsonObject("settings").get("admob_video_reward_amount").getAsInt(),
                    6, "Rewarded video");
            return obj();
        });
    }

    /** The items that are YouTube videos, of one topic or (0) of all, newest first. */
    private static List<JsonObject> videos(Store store, int hobbyId) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject ad : NewsRoutes.newest(store)) {
            if (text(ad, "url").contains("youtube.com/watch?v=") && (hobbyId == 0 || num(ad, "hobbyId") == hobbyId)) {
                videos.add(ad);
            }
        }
        return videos;
    }
}
