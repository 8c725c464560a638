// Stand-in for the app's own HTTP API server (not available here): a small working server on this
// machine, state in memory, seeded from seed.json. Start it alone with
//   mvn -q compile exec:java -Dexec.mainClass=com.peldeza.kola.server.KolaServer -Dexec.args=8080
// and point the app at it with -Dkola.api.url=http://127.0.0.1:8080 (see README).
package com.peldeza.kola.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class KolaServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An answer with the app's error body {code, msg}. */
    public static class ApiError extends Exception {
        final int status;
        final int code;

        public ApiError(int code, String msg) {
            this(400, code, msg);
        }

        public ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** One request, as a route sees it. */
    public static class Call {
        final Store store;
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, List<String>> headers;
        final byte[] rawBody;
        final String sessionId;
        String newSession;

        Call(Store store, HttpExchange exchange, byte[] rawBody) {
            this.store = store;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.headers = exchange.getRequestHeaders();
            this.rawBody = rawBody;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            this.sessionId = cookie("PLAY_SESSION");
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String cookie(String name) {
            List<String> values = headers.get("Cookie");
            if (values == null) {
                return null;
            }
            for (String value : values) {
                for (String part : value.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(name + "=")) {
                        return p.substring(name.length() + 1);
                    }
                }
            }
            return null;
        }

        public String bodyText() {
            return new String(rawBody, StandardCharsets.UTF_8);
        }

        public JsonObject body() {
            JsonElement element = rawBody.length == 0 ? null : JsonParser.parseString(bodyText());
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The user of this session; a call without a live session is refused. */
        public User user() throws ApiError {
            User user = sessionId == null ? null : store.sessions.get(sessionId);
            if (user == null) {
                throw new ApiError(401, 1935, "Session expired");
            }
            return user;
        }

        /** Starts a new session for the user; the answer sets its PLAY_SESSION cookie. */
        public void startSession(User user) {
            newSession = UUID.randomUUID().toString();
            store.sessions.put(newSession, user);
        }
    }

    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    private final Map<String, Route> routes = new HashMap<>();
    public final Store store;
    private HttpServer server;

    public KolaServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        ProfileRoutes.register(this);
        NotificationRoutes.register(this);
        FeedbackRoutes.register(this);
        InviteRoutes.register(this);
        FeedRoutes.register(this);
        NewsRoutes.register(this);
        CommentRoutes.register(this);
        InterestRoutes.register(this);
        VideoRoutes.register(this);
        DiamondRoutes.register(this);
        SocialRoutes.register(this);
        MembershipRoutes.register(this);
        CashOutRoutes.register(this);
        VoucherRoutes.register(this);
        OfferRoutes.register(this);
    }

    /** Adds a route; the path is given with or without its leading slash, as the app's services write it. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + (path.startsWith("/") ? path : "/" + path), route);
    }

    public KolaServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Call call = new Call(store, exchange, body);
        Route route = routes.get(call.method + " " + call.path);
        int status = 200;
        Object answer;
        try {
            if (route == null) {
                throw new ApiError(404, 404, "No such endpoint: " + call.method + " " + call.path);
            }
            synchronized (store) {
                store.log.add(call.method + " " + call.path);
                answer = route.handle(call);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("msg", e.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("code", -1);
            error.addProperty("msg", String.valueOf(e));
            answer = error;
        }
        if (call.newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "PLAY_SESSION=" + call.newSession + "; Path=/");
        }
        byte[] out = (answer instanceof byte[]) ? (byte[]) answer
                : GSON.toJson(answer == null ? new JsonObject() : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", answer instanceof byte[] ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A JSON object of alternating names and values. */
    public static JsonObject obj(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            o.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return o;
    }

    public static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.max(from, Math.min(all.size(), from + Math.max(0, limit)))));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        KolaServer server = new KolaServer(Store.seeded()).start(port);
        System.out.println("Server stand-in listening on http://127.0.0.1:" + server.port());
    }
}
