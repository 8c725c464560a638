package com.giphy.sdk.core.network.api;

import com.giphy.sdk.core.models.enums.LangType;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.models.enums.RatingType;
import com.giphy.sdk.core.network.engine.DefaultNetworkSession;
import com.giphy.sdk.core.network.engine.NetworkSession;
import com.giphy.sdk.core.network.response.ListMediaResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Client that builds search and trending requests and executes them
 * using the provided engine.
 */
public class GPHApiClient implements GPHApi {

    private final String apiKey;
    private final NetworkSession networkSession;

    /**
     * Creates a client for searching for GIFs using
     * the specified API key.
     *
     * @param apiKey The API key to use for search requests
     */
    public GPHApiClient(String apiKey) {
        this(apiKey, new DefaultNetworkSession());
    }

    /**
     * Creates a client that builds requests
     * and executes them using the provided engine.
     *
     * @param apiKey     The API key to use for search requests
     * @param httpEngine The engine used to make the requests
     */
    public GPHApiClient(String apiKey, NetworkSession httpEngine) {
        this.apiKey = apiKey;
        this.networkSession = httpEngine;
    }

    /**
     * The API key and q are always added, and q is added even when query is null. Null optional
     * arguments are left out of the map.
     */
    @Override
    public Future search(String query, MediaType type, Integer limit, Integer offset,
                    RatingType rating, LangType language,
                    final CompletionHandler<ListMediaResponse> callback) {
        final Map<String, String> map = new HashMap<>();
        map.put("api_key", apiKey);
        map.put("q", query);

        if (limit != null) map.put("limit", limit.toString());
        if (offset != null) map.put("offset", offset.toString());
        // Rating and language are sent as their toString() text.
        if (rating != null) map.put("rating", rating.toString());
        if (language != null) map.put("lang", language.toString());

        // For example, a sticker type gives the path v1/stickers/search.
        String path = String.format("v1/%s/search", mediaTypeToEndpoint(type));
        return networkSession
            .queryStringConnection(Constants.SERVER_URL, path, "GET", ListMediaResponse.class, map, null)
            .executeAsyncTask(callback);
    }

    @Override
    public Future trending(MediaType mediaType, Integer limit, Integer offset,
                    RatingType rating,
                    final CompletionHandler<ListMediaResponse> callback) {
        final Map<String, String> map = new HashMap<>();
        // Trending takes no query or language parameter.
        map.put("api_key", apiKey);

        if (limit != null) map.put("limit", limit.toString());
        if (offset != null) map.put("offset", offset.toString());
        if (rating != null) map.put("rating", rating.toString());

        String path = String.format("v1/%s/trending", mediaTypeToEndpoint(mediaType));
        return networkSession
            .queryStringConnection(Constants.SERVER_URL, path, "GET", ListMediaResponse.class, map, null)
            .executeAsyncTask(callback);
    }

    /**
     * Only sticker maps to "stickers". Any other value, including null, gives "gifs".
     */
    private String mediaTypeToEndpoint(MediaType type) {
        return type == MediaType.sticker ? "stickers" : "gifs";
    }


}
