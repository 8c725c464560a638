// Part of the server stand-in (see KolaServer): cards for points, the user's card requests and the
// point history. Cards come from seed.json "cards" (type 1 game, 2 phone, 3 paid with invite
// points), each with its stock; a request is accepted with a new code while the card is in stock,
// else it waits (pending) for stock.
package com.peldeza.kola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.peldeza.kola.server.KolaServer.obj;

class CashOutRoutes {
    static final int NOT_ENOUGH_POINTS = 1940;
    static final int UNAVAILABLE = 1941;
    /** The point history type of points spent (the app's PointHistoryEntry.TYPE_SPENT). */
    static final int SPENT = 10;
    static final Random RANDOM = new Random();

    static void register(KolaServer server) {
        final Store store = server.store;
        store.cards = store.seedArray("cards");
        server.route("POST", "/list/cards", call -> {
            call.user();
            JsonArray result = new JsonArray();
            for (JsonElement card : store.cards) {
                if (card.getAsJsonObject().get("type").getAsInt() == call.body().get("cardType").getAsInt()) {
                    result.add(card);
                }
            }
            return obj("result", result);
        });
        server.route("POST", "/cashout", call -> {
            User user = call.user();
            JsonObject card = byId(store.cards, call.body().get("cashOutId").getAsInt());
            int value = card.get("value").getAsInt();
            boolean invitePoints = card.get("type").getAsInt() == 3;
            if ((invitePoints ? user.mgmPoint : user.totalMark) < value) {
                throw new KolaServer.ApiError(NOT_ENOUGH_POINTS, "Not enough points");
            }
            if (invitePoints) {
                user.mgmPoint -= value;
            } else {
                user.addMark(store, -value, SPENT, card.get("name").getAsString() + " " + value);
            }
            int stock = card.get("stock").getAsInt();
            JsonObject request = obj("status", stock > 0 ? 2 : 1, "createdAt", Store.now(),
                    "completedAt", stock > 0 ? Store.now() : 0);
            if (stock > 0) {
                card.addProperty("stock", stock - 1);
                request.addProperty("dataRequest", obj("code", digits(12), "serial", digits(10),
                        "expireDate", "31/12/" + (java.time.Year.now().getValue() + 1)).toString());
            }
            user.requests.add(obj("userRequest", request, "cashOutItem", card.deepCopy()));
            return obj();
        });
        server.route("GET", "/user/request", call -> obj("result", call.user().requests));
        // The user's point changes, oldest first, under the names of the app's PointHistoryEntry.
        server.route("GET", "/user/history", call -> {
            User user = call.user();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject h : store.history) {
                if (h.get("userId").getAsInt() == user.id) {
                    entries.add(obj("extraData", h.get("description"), "mark", h.get("mark"),
                            "actionType", h.get("type"), "dateTime", h.get("createdAt"), "contentId", 0));
                }
            }
            return obj("updated", obj("userHistory", entries));
        });
    }

    static JsonObject byId(JsonArray items, int id) throws KolaServer.ApiError {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new KolaServer.ApiError(UNAVAILABLE, "Not available");
    }

    static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(RANDOM.nextInt(10));
        }
        return s.toString();
    }
}
