// Part of the server stand-in (see KolaServer): the user's own profile edits, avatar uploads, login
// streak and saved news.
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static com.peldeza.kola.server.KolaServer.obj;

class ProfileRoutes {
    static void register(KolaServer server) {
        final Store store = server.store;
        server.route("POST", "/update/user", call -> {
            User user = call.user();
            JsonObject body = call.body();
            user.yob = body.get("yob").getAsInt();
            user.sex = body.get("sex").getAsInt();
            user.provinceId = body.get("cityId").getAsInt();
            user.maritalStatus = body.get("maritalStatus").getAsInt();
            // A field the app leaves out (null) keeps its value.
            user.avatar = or(body, "avatar", user.avatar);
            user.userName = or(body, "displayName", user.userName);
            user.statusMsg = or(body, "statusMsg", user.statusMsg);
            user.phoneNumber = or(body, "phoneNumber", user.phoneNumber);
            return obj();
        });
        // The app's multipart upload (one part, "file"); the answer names the URL the file is served at.
        server.route("POST", "/upload", call -> {
            call.user();
            String name = UUID.randomUUID() + ".png";
            store.files.put(name, part(call.rawBody, call.header("Content-Type")));
            return obj("file", "http://" + call.header("Host") + "/file?name=" + name);
        });
        server.route("GET", "/file", call -> {
            byte[] file = store.files.get(call.query.get("name"));
            if (file == null) {
                throw new KolaServer.ApiError(404, 404, "No such file");
            }
            return file;
        });
        // The reward table from the seed; the streak is the run of days claimed up to today or yesterday.
        server.route("GET", "/get/daily/achievement", call -> {
            User user = call.user();
            long today = System.currentTimeMillis() / 86400000L;
            int streak = 0;
            for (long day = user.dailyClaimDays.contains(today) ? today : today - 1; user.dailyClaimDays.contains(day); day--) {
                streak++;
            }
            JsonObject daily = store.seed.getAsJsonObject("dailyAchievement").deepCopy();
            daily.addProperty("consecutiveDays", streak);
            daily.addProperty("claimable", !user.dailyClaimDays.contains(today));
            return obj("dailyAchievement", daily);
        });
        server.route("POST", "/ad/list/saved", call -> {
            User user = call.user();
            List<JsonObject> saved = new ArrayList<>();
            for (JsonObject ad : store.ads) {
                if (user.savedAds.contains(ad.get("id").getAsLong())) {
                    JsonObject copy = ad.deepCopy();
                    copy.addProperty("saved", true);
                    saved.add(copy);
                }
            }
            JsonObject body = call.body();
            return obj("result", KolaServer.page(saved, body.get("offset").getAsInt(), body.get("limit").getAsInt()));
        });
    }

    private static String or(JsonObject body, String name, String value) {
        String given = AccountRoutes.string(body, name);
        return given == null ? value : given;
    }

    /** The content of the first part of a multipart/form-data body. */
    static byte[] part(byte[] body, String contentType) throws KolaServer.ApiError {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new KolaServer.ApiError(1901, "Not a multipart upload");
        }
        byte[] end = ("\r\n--" + contentType.substring(b + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        int stop = indexOf(body, end, start);
        if (start < 4 || stop < 0) {
            throw new KolaServer.ApiError(1901, "Not a multipart upload");
        }
        return Arrays.copyOfRange(body, start, stop);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
