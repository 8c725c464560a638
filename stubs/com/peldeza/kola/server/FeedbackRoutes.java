// Part of the server stand-in (see KolaServer): feedback that users send.
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import static com.peldeza.kola.server.KolaServer.obj;

class FeedbackRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        server.route("POST", "/feedback", call -> {
            JsonObject feedback = call.body();
            feedback.addProperty("userId", call.user().id);
            feedback.addProperty("createdAt", Store.now());
            store.feedback.add(feedback);
            return obj();
        });
    }
}
