// Part of the server stand-in (see KolaServer): the lock-screen feed, its view counts and points,
// likes and bookmarks, the rewards it offers (daily reward, achievements, lotteries, the gift box),
// offers confirmed from it, the app's versions and the device's messaging token.
package com.peldeza.kola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.peldeza.kola.server.KolaServer.obj;
import static com.peldeza.kola.server.NewsRoutes.num;

class FeedRoutes {
    /** Items on a page of the feed. */
    static final int PAGE = 6;

    static void register(KolaServer server) {
        final Store store = server.store;
        // A page of the items of no topic, in the seed's order, after the views the app reports.
        // The seed puts news among the ads, four pages' worth in all, so each page holds news that
        // a new user is shown. The first page also carries the user's lottery tickets not yet
        // activated and the unopened gift box.
        server.route("POST", "list/ad", call -> {
            User user = call.user();
            JsonObject body = call.body();
            if (body.has("views") && body.get("views").isJsonArray()) {
                for (JsonElement view : body.getAsJsonArray("views")) {
                    countViews(store, view.getAsJsonObject());
                }
            }
            List<JsonObject> feed = new ArrayList<>();
            for (JsonObject ad : store.ads) {
                if (num(ad, "hobbyId") == 0) {
                    feed.add(NewsRoutes.view(user, ad));
                }
            }
            int page = num(body, "page");
            // The feed goes round again, as an ad rotation does, so it has no last page.
            List<JsonObject> items = new ArrayList<>();
            for (int i = (page - 1) * PAGE; i < page * PAGE; i++) {
                items.add(feed.get(i % feed.size()));
            }
            JsonObject answer = obj("adList", items, "userMark", user.totalMark,
                    "dailyRewardClaimable", !user.dailyClaimDays.contains(today()), "dailyRewardAmount", dailyReward(store, user));
            if (page == 1) {
                List<JsonObject> tickets = new ArrayList<>();
                for (JsonObject ticket : user.lotteries) {
                    if (!ticket.get("active").getAsBoolean()) {
                        tickets.add(ticket);
                    }
                }
                answer.add("userLotteries", KolaServer.GSON.toJsonTree(tickets));
                answer.addProperty("lotteryRewardDay", Store.now() + 7 * 86400);
                JsonObject event = store.seed.getAsJsonObject("giftEvent");
                answer.add("userEvent", user.claims.contains("event:" + event.get("id")) ? null : event);
            }
            return answer;
        });
        server.route("POST", "load/ad", call -> {
            call.user();
            countViews(store, call.body());
            return obj();
        });
        server.route("POST", "/like", call -> toggle(call, call.user().likedAds, true));
        server.route("POST", "/unlike", call -> toggle(call, call.user().likedAds, false));
        server.route("POST", "/ad/save", call -> toggle(call, call.user().savedAds, true));
        server.route("POST", "/ad/delete", call -> toggle(call, call.user().savedAds, false));
        // Viewing pays the item's leftQty for CPM, CPC and content (types 1, 2, 6); an offer pays
        // once it is done (OfferRoutes). Unlocking pays the rightQty.
        server.route("POST", "left", call -> {
            User user = call.user();
            JsonObject ad = store.ad(call.body().get("adId").getAsLong());
            int type = num(ad, "actionType");
            if (num(ad, "leftQty") > 0 && (type == 1 || type == 2 || type == 6)) {
                user.addMark(store, num(ad, "leftQty"), 2, ad.get("name").getAsString());
            }
            return obj("updated", obj("user", user));
        });
        server.route("POST", "right", call -> {
            User user = call.user();
            JsonObject ad = store.ad(call.body().get("adId").getAsLong());
            if (num(ad, "rightQty") > 0) {
                user.addMark(store, num(ad, "rightQty"), 3, ad.get("name").getAsString());
            }
            return obj();
        });
        // Once a day; see dailyReward.
        server.route("GET", "/claim/daily/achievement", call -> {
            User user = call.user();
            if (user.dailyClaimDays.contains(today())) {
                throw new KolaServer.ApiError(1901, "Today's reward is already claimed");
            }
            int reward = dailyReward(store, user);
            user.dailyClaimDays.add(today());
            user.addMark(store, reward, 1, "Daily reward");
            return obj("updated", obj("user", user));
        });
        // An achievement of the seed, once, when the count the app reports reaches its own.
        server.route("POST", "/claim/achievement", call -> {
            User user = call.user();
            JsonObject body = call.body();
            for (JsonElement e : store.seed.getAsJsonArray("achievements")) {
                JsonObject achievement = e.getAsJsonObject();
                if (num(achievement, "id") == num(body, "achievementId") && num(body, "actionCount") >= num(achievement, "actionCount")
                        && user.claims.add("achievement:" + achievement.get("id"))) {
                    user.addMark(store, num(achievement, "reward"), 1, "Achievement");
                    return obj("updated", obj("user", user));
                }
            }
            throw new KolaServer.ApiError(1901, "This achievement can't be claimed");
        });
        server.route("POST", "/lottery/active", call -> {
            User user = call.user();
            for (JsonObject ticket : user.lotteries) {
                if (ticket.get("id").getAsLong() == call.body().get("lotteryId").getAsLong() && !ticket.get("active").getAsBoolean()) {
                    ticket.addProperty("active", true);
                    return obj();
                }
            }
            throw new KolaServer.ApiError(1901, "No such lottery ticket");
        });
        server.route("POST", "/event/receive/reward", call -> {
            User user = call.user();
            JsonObject event = store.seed.getAsJsonObject("giftEvent");
            if (event.get("id").getAsLong() != call.body().get("userEventId").getAsLong() || !user.claims.add("event:" + event.get("id"))) {
                throw new KolaServer.ApiError(1901, "This gift box is already open");
            }
            user.addMark(store, num(event, "reward"), 7, event.get("message").getAsString());
            return obj("userEvent", event);
        });
        server.route("POST", "confirm/offer", call -> {
            call.user();
            int type = num(store.ad(call.body().get("offerId").getAsLong()), "actionType");
            if (type < 3 || type > 5) {
                throw new KolaServer.ApiError(1901, "This is not an offer");
            }
            return obj();
        });
        server.route("GET", "/app/versions", call -> obj("result", store.versions));
        server.route("POST", "/social/update/token", call -> {
            call.user().fcmToken = AccountRoutes.string(call.body(), "tokenKey");
            return obj();
        });
    }

    /** Adds a like or bookmark of the item to the user's set, or takes it away; a like counts on the item. */
    private static Object toggle(KolaServer.Call call, Set<Long> set, boolean add) throws KolaServer.ApiError {
        long id = call.body().get("adId").getAsLong();
        JsonObject ad = call.store.ad(id);
        if ((add ? set.add(id) : set.remove(id)) && set == call.user().likedAds) {
            ad.addProperty("numberOfLikes", num(ad, "numberOfLikes") + (add ? 1 : -1));
        }
        return obj();
    }

    private static void countViews(Store store, JsonObject view) {
        for (JsonObject ad : store.ads) {
            if (ad.get("id").getAsLong() == view.get("adId").getAsLong()) {
                ad.addProperty("viewCount", num(ad, "viewCount") + num(view, "viewCount"));
            }
        }
    }

    /** The seed's daily reward, rising with each day claimed in a row before today, up to its most. */
    private static int dailyReward(Store store, User user) {
        JsonObject daily = store.seed.getAsJsonObject("dailyAchievement");
        int streak = 0;
        for (long day = today() - 1; user.dailyClaimDays.contains(day); day--) {
            streak++;
        }
        return Math.min(num(daily, "dailyAchievementInitial") + streak * num(daily, "dailyAchievementIncremental"),
                num(daily, "dailyAchievementMax"));
    }

    private static long today() {
        return System.currentTimeMillis() / 86400000L;
    }
}
