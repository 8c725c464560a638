// Part of the server stand-in (see KolaServer): the topics (hobbies) and each user's picks.
package com.peldeza.kola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.peldeza.kola.server.KolaServer.obj;

class InterestRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        // The news topics, the video topics, or with neither flag all of them; each marked
        // selected when the user picked it.
        server.route("GET", "/hobby", call -> {
            User user = call.user();
            boolean forNews = "true".equals(call.query.get("forNews"));
            boolean forVideo = "true".equals(call.query.get("forVideo"));
            List<JsonObject> hobbies = new ArrayList<>();
            for (JsonObject hobby : store.hobbies) {
                if ((!forNews || flag(hobby, "forNews")) && (!forVideo || flag(hobby, "forVideo"))) {
                    JsonObject h = hobby.deepCopy();
                    h.addProperty("selected", user.hobbyIds.contains(h.get("id").getAsInt()));
                    hobbies.add(h);
                }
            }
            return obj("updated", obj("userHobby", hobbies));
        });
        // The user's picks become the topic ids sent.
        server.route("POST", "/add/hobby", call -> {
            User user = call.user();
            user.hobbyIds.clear();
            for (JsonElement id : call.body().getAsJsonArray("hobbyIds")) {
                user.hobbyIds.add(id.getAsInt());
            }
            return obj();
        });
    }

    private static boolean flag(JsonObject hobby, String name) {
        return hobby.has(name) && hobby.get(name).getAsBoolean();
    }
}
