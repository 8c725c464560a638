// Part of the server stand-in (see KolaServer): the invite link and the invites users send.
package com.peldeza.kola.server;

import static com.peldeza.kola.server.KolaServer.obj;

class InviteRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        // The store link from the seed, carrying the user's referral code.
        server.route("GET", "/get/storeurl", call ->
                obj("storeUrl", store.seed.get("storeUrl").getAsString() + call.user().referralCode));
        server.route("GET", "invite", call -> {
            call.user().invites++;
            return obj();
        });
    }
}
