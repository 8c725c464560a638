// Part of the server stand-in (see KolaServer): vouchers and gift codes (voucher type 3), bought with
// points or by card. Vouchers and categories come from seed.json "vouchers" and
// "voucherCategories"; each voucher is listed on the screen whose voucher type its "list" names.
// A voucher bought with points is accepted with new codes, or waits for delivery (type 1, pending);
// one bought by card waits for the payment, and the payment page here always answers unpaid, which
// rejects it.
package com.peldeza.kola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.peldeza.kola.server.KolaServer.obj;

class VoucherRoutes {
    /** Points a user must hold for its first and second voucher (the app's codes 1942, 1943). */
    static final int[] REQUIRED_MARK = {10000, 5000};
    static final int COUNT_LIMIT = 5;
    static final int SHIPPING_FEE = 20000;
    static final int DAY = 24 * 60 * 60;
    /** The address the app watches for a failed payment. */
    static final String FAILED = "http://mobile.app.example/buy/voucher/callback/failed";

    static void register(KolaServer server) {
        final Store store = server.store;
        store.vouchers = store.seedArray("vouchers");
        server.route("GET", "/list/category", call -> obj("result", store.seed.get("voucherCategories")));
        // The list request carries, by position, the screen's voucher type (categoryId), the
        // province (sortBy), the sort (filterBy: 0 discount, 1 price up, 2 price down, 3 newest)
        // and the category (filterByValue); 0 means any province or category.
        server.route("POST", "/list/voucher", call -> {
            JsonObject q = call.body();
            int province = q.get("sortBy").getAsInt();
            int sort = q.get("filterBy").getAsInt();
            int category = q.get("filterByValue").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.vouchers) {
                JsonObject v = e.getAsJsonObject();
                int at = v.get("provinceId").getAsInt();
                if (v.get("list").getAsInt() == q.get("categoryId").getAsInt()
                        && (province == 0 || at == 0 || at == province)
                        && (category == 0 || v.get("categoryId").getAsInt() == category)) {
                    list.add(v);
                }
            }
            String key = sort == 0 ? "sale" : sort == 3 ? "createDate" : "price";
            list.sort(Comparator.comparingLong(v -> v.get(key).getAsLong() * (sort == 1 ? 1 : -1)));
            JsonObject answer = terms(call);
            answer.add("result", KolaServer.GSON.toJsonTree(KolaServer.page(list,
                    q.get("offset").getAsInt(), q.get("limit").getAsInt())));
            answer.addProperty("shippingFee", SHIPPING_FEE);
            return answer;
        });
        // One voucher; for a gift code the user holds, also its code and expiry (a day after it
        // was given).
        server.route("POST", "/get/voucher", call -> {
            JsonObject v = CashOutRoutes.byId(store.vouchers, call.body().get("voucherId").getAsInt());
            JsonObject answer = terms(call);
            answer.add("voucher", v);
            answer.add("expireDate", v.get("endDate"));
            for (JsonObject p : call.user().purchases) {
                if (p.get("voucherId").equals(v.get("id")) && p.get("status").getAsInt() == 2) {
                    answer.addProperty("data", codes(p).get(0));
                    answer.addProperty("expireDate", p.get("deliverDate").getAsLong() + DAY);
                }
            }
            return answer;
        });
        server.route("POST", "/buy/voucher", call -> {
            User user = call.user();
            JsonObject q = call.body();
            JsonObject v = available(store, q);
            boolean invitePoints = q.get("markType").getAsInt() == 2;
            int points = invitePoints ? user.mgmPoint : user.totalMark;
            int bought = bought(user);
            if (bought < REQUIRED_MARK.length && points < REQUIRED_MARK[bought]) {
                throw new KolaServer.ApiError(1942 + bought, "At least " + REQUIRED_MARK[bought] + " points are needed");
            }
            // Points are spent in whole thousands.
            int cost = cost(v, q);
            if (points / 1000 * 1000 < cost) {
                throw new KolaServer.ApiError(CashOutRoutes.NOT_ENOUGH_POINTS, "Not enough points");
            }
            if (invitePoints) {
                user.mgmPoint -= cost;
            } else {
                user.addMark(store, -cost, CashOutRoutes.SPENT, v.get("name").getAsString());
            }
            JsonObject p = purchase(user, v, q, v.get("type").getAsInt() == 1 ? 1 : 2);
            return obj("updated", obj("userVoucher", obj("voucherName", v.get("name"),
                    "createDate", p.get("createDate"), "data", String.join(", ", codes(p)),
                    "remain", invitePoints ? user.mgmPoint : user.totalMark, "deliverDate", p.get("deliverDate"))));
        });
        server.route("POST", "/prepare/transaction", call -> {
            JsonObject q = call.body();
            JsonObject p = purchase(call.user(), available(store, q), q, 1);
            String base = "http://" + call.header("Host");
            p.addProperty("transaction", p.hashCode());
            return obj("transactionData", obj("url", base + "/payment?transaction=" + p.get("transaction"),
                    "returnUrl", base + "/payment/return", "backUrl", base + "/payment/back", "deliverDate", 0));
        });
        // The payment stand-in: the transaction stays unpaid, so the purchase is rejected, its
        // stock given back, and the page leads to the failure address.
        server.route("GET", "/payment", call -> {
            for (User user : store.users) {
                for (JsonObject p : user.purchases) {
                    if (p.has("transaction") && p.get("transaction").getAsString().equals(call.query.get("transaction"))
                            && p.get("status").getAsInt() == 1) {
                        p.addProperty("status", 3);
                        p.addProperty("modifyDate", Store.now());
                        JsonObject v = CashOutRoutes.byId(store.vouchers, p.get("voucherId").getAsInt());
                        v.addProperty("sold", v.get("sold").getAsInt() - p.getAsJsonObject("request").get("count").getAsInt());
                    }
                }
            }
            return ("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + FAILED
                    + "\"></head><body>Not paid</body></html>").getBytes(StandardCharsets.UTF_8);
        });
        server.route("POST", "/get/transaction", call -> {
            JsonObject status = obj("status", 0);
            for (JsonObject p : call.user().purchases) {
                if (p.has("transaction") && p.get("voucherId").equals(call.body().get("voucherId"))) {
                    status.add("status", p.get("status"));
                }
            }
            return status;
        });
        // The user's purchases, newest first; onlyCompleted keeps the accepted ones.
        server.route("POST", "/user/voucher", call -> {
            JsonObject q = call.body();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> purchases = call.user().purchases;
            for (int i = purchases.size() - 1; i >= 0; i--) {
                JsonObject p = purchases.get(i);
                JsonObject v = CashOutRoutes.byId(store.vouchers, p.get("voucherId").getAsInt());
                long delivered = p.get("deliverDate").getAsLong();
                if (!q.get("onlyCompleted").getAsBoolean() || p.get("status").getAsInt() == 2) {
                    list.add(obj("voucher", v, "status", p.get("status"), "data", p.get("data"),
                            "createDate", p.get("createDate"), "modifyDate", p.get("modifyDate"), "deliverDate", delivered,
                            "expired", v.get("type").getAsInt() == 3 && delivered > 0 && Store.now() > delivered + DAY));
                }
            }
            return obj("imagePrefix", imagePrefix(call), "result",
                    KolaServer.page(list, q.get("offset").getAsInt(), q.get("limit").getAsInt()));
        });
    }

    /** What comes with a voucher list or detail: image prefix, point thresholds and limits. */
    private static JsonObject terms(KolaServer.Call call) throws KolaServer.ApiError {
        return obj("imagePrefix", imagePrefix(call), "requiredMark", REQUIRED_MARK,
                "boughtVoucher", bought(call.user()), "countLimit", COUNT_LIMIT);
    }

    private static String imagePrefix(KolaServer.Call call) {
        return "http://" + call.header("Host") + "/images/";
    }

    private static int bought(User user) {
        int bought = 0;
        for (JsonObject p : user.purchases) {
            bought += p.get("status").getAsInt() == 3 ? 0 : 1;
        }
        return bought;
    }

    /** The voucher asked for, when the count is within the limit and the stock. */
    private static JsonObject available(Store store, JsonObject q) throws KolaServer.ApiError {
        JsonObject v = CashOutRoutes.byId(store.vouchers, q.get("voucherId").getAsInt());
        int count = q.get("count").getAsInt();
        if (count < 1 || count > COUNT_LIMIT || count > v.get("quantity").getAsInt() - v.get("sold").getAsInt()) {
            throw new KolaServer.ApiError(CashOutRoutes.UNAVAILABLE, "Not that many vouchers left");
        }
        return v;
    }

    /** The price of the count, plus shipping when a voucher of type 1 is sent to the address. */
    private static int cost(JsonObject v, JsonObject q) {
        boolean shipped = v.get("type").getAsInt() == 1 && q.get("deliveryType").getAsInt() == 1;
        return v.get("price").getAsInt() * q.get("count").getAsInt() + (shipped ? SHIPPING_FEE : 0);
    }

    /** Records the purchase; an accepted one (status 2) gets a new code for each voucher. */
    private static JsonObject purchase(User user, JsonObject v, JsonObject q, int status) {
        int count = q.get("count").getAsInt();
        v.addProperty("sold", v.get("sold").getAsInt() + count);
        List<String> codes = new ArrayList<>();
        for (int i = 0; status == 2 && i < count; i++) {
            codes.add(v.get("voucherCode").getAsString() + CashOutRoutes.digits(8));
        }
        JsonObject p = obj("voucherId", v.get("id"), "status", status, "data", codes.isEmpty() ? null : KolaServer.GSON.toJson(codes),
                "createDate", Store.now(), "modifyDate", Store.now(), "deliverDate", status == 2 ? Store.now() : 0,
                "request", q);
        user.purchases.add(p);
        return p;
    }

    private static List<String> codes(JsonObject p) {
        List<String> codes = new ArrayList<>();
        if (!p.get("data").isJsonNull()) {
            for (JsonElement code : KolaServer.GSON.fromJson(p.get("data").getAsString(), com.google.gson.JsonArray.class)) {
                codes.add(code.getAsString());
            }
        }
        return codes;
    }
}
