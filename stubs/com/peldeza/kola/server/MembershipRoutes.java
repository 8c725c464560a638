// Part of the server stand-in (see KolaServer): the loyalty card. Cards to hand out and the rewards
// list come from seed.json "membership"; a registered card waits for approval (status 1, approved 2).
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import static com.peldeza.kola.server.KolaServer.obj;

class MembershipRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        store.membershipCards = store.seed.getAsJsonObject("membership").get("available").getAsInt();
        server.route("GET", "/membership/count/available", call -> {
            call.user();
            return obj("membership", store.membershipCards);
        });
        // The form arrives under the use case's names: memberId holds the full name, profileIndex
        // the gender, count the birth date, name the email, phone the password, email the phone
        // number and address the id number.
        server.route("POST", "/membership/register", call -> {
            User user = call.user();
            if (user.membership != null || store.membershipCards == 0) {
                throw new KolaServer.ApiError(409, 409, user.membership != null ? "Already registered" : "No cards left");
            }
            store.membershipCards--;
            user.membership = call.body();
            user.membershipId = 8800000000L + user.id;
            user.membershipStatus = 1;
            return obj("membership", card(user));
        });
        server.route("GET", "/membership/status", call -> {
            User user = call.user();
            if (user.membership == null) {
                throw new KolaServer.ApiError(404, 404, "No card");
            }
            return obj("membership", card(user));
        });
        server.route("GET", "/membership/rewards", call -> {
            call.user();
            return obj("result", store.seed.getAsJsonObject("membership").get("rewards"));
        });
    }

    private static JsonObject card(User user) {
        return obj("id", user.membershipId, "status", user.membershipStatus,
                "email", AccountRoutes.string(user.membership, "name"));
    }
}
