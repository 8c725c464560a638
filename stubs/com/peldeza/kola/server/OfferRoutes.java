// Part of the server stand-in (see KolaServer): offers, the feed's items of action types 3 (video),
// 4 (install) and 5 (install and run), which pay their points once a user has done them.
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import static com.peldeza.kola.server.KolaServer.obj;

class OfferRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        server.route("POST", "complete/offer", call -> {
            User user = call.user();
            long offerId = call.body().get("offerId").getAsLong();
            JsonObject offer = store.ad(offerId);
            int actionType = offer.get("actionType").getAsInt();
            if (actionType < 3 || actionType > 5 || !user.completedOffers.add(offerId)) {
                throw new KolaServer.ApiError(1901, "This offer can't be completed");
            }
            // In the point history, type 4 is videos, 5 installs and 6 app use.
            user.addMark(store, offer.get("leftQty").getAsInt(), actionType + 1, offer.get("name").getAsString());
            return obj();
        });
    }
}
