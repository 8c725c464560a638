package com.giphy.sdk.core.network.a;

import com.giphy.sdk.core.models.enums.LangType;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.models.enums.RatingType;
import com.giphy.sdk.core.network.api.Constants;
import com.giphy.sdk.core.network.engine.DefaultNetworkSession;
import com.giphy.sdk.core.network.engine.NetworkSession;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Client that builds search and trending requests and executes them
 * using the provided engine.
 */
public class d implements c_2 {

    private final String b;
    private final NetworkSession a;

    /**
     * Creates a client for searching for GIFs using
     * the specified API key.
     *
     * @param apiKey The API key to use for search requests
     */
    public d(String apiKey) {
        this(apiKey, new DefaultNetworkSession());
    }

    /**
     * Creates a client that builds requests
     * and executes them using the provided engine.
     *
     * @param apiKey     The API key to use for search requests
     * @param httpEngine The engine used to make the requests
     */
    public d(String apiKey, NetworkSession httpEngine) {
        this.b = apiKey;
        this.a = httpEngine;
    }

    /**
     * The API key and q are always added, and q is added even when query is null. Null optional
     * arguments are left out of the map.
     */
    @Override
    public Future a(String query, MediaType type, Integer limit, Integer offset,
                    RatingType rating, LangType language,
                    final a_2<com.giphy.sdk.core.network.b.c_2> callback) {
        final Map<String, String> map = new HashMap<>();
        map.put("api_key", b);
        map.put("q", query);

        if (limit != null) map.put("limit", limit.toString());
        if (offset != null) map.put("offset", offset.toString());
        // Rating and language are sent as their toString() text.
        if (rating != null) map.put("rating", rating.toString());
        if (language != null) map.put("lang", language.toString());

        // For example, a sticker type gives the path v1/stickers/search.
        String path = String.format("v1/%s/search", a(type));
        return a
            .queryStringConnection(Constants.SERVER_URL, path, "GET", com.giphy.sdk.core.network.b.c_2.class, map, null)
            .a(callback);
    }

    @Override
    public Future a(MediaType mediaType, Integer limit, Integer offset,
                    RatingType rating,
                    final a_2<com.giphy.sdk.core.network.b.c_2> callback) {
        final Map<String, String> map = new HashMap<>();
        // Trending takes no query or language parameter.
        map.put("api_key", b);

        if (limit != null) map.put("limit", limit.toString());
        if (offset != null) map.put("offset", offset.toString());
        if (rating != null) map.put("rating", rating.toString());

        String path = String.format("v1/%s/trending", a(mediaType));
        return a
            .queryStringConnection(Constants.SERVER_URL, path, "GET", com.giphy.sdk.core.network.b.c_2.class, map, null)
            .a(callback);
    }

    /**
     * Only sticker maps to "stickers". Any other value, including null, gives "gifs".
     */
    private String a(MediaType type) {
        return type == MediaType.sticker ? "stickers" : "gifs";
    }


}
