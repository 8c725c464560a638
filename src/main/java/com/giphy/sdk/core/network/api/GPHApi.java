package com.giphy.sdk.core.network.api;

import com.giphy.sdk.core.models.enums.LangType;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.models.enums.RatingType;
import com.giphy.sdk.core.network.response.ListMediaResponse;

import java.util.concurrent.Future;

/**
 * Gif service client interface
 */
public interface GPHApi {

    /**
     * Perform a query to Giphy asynchronously and execute a callback with the result.
     *
     * @param query    The query string
     * @param type     The type of media to search for
     * @param limit    (optional) A page size
     * @param offset   (optional) To page through the results
     * @param rating   (optional) Search only for GIFs with a certain maturity
     * @param language (optional) Language
     * @param callback Callback to execute with the response
     * @return A Future, to cancel any time.
     */
    Future search(String query, MediaType type, Integer limit, Integer offset,
             RatingType rating, LangType language,
             final CompletionHandler<ListMediaResponse> callback);

    /**
     * Fetch trending media asynchronously and execute a callback with the result.
     *
     * @param mediaType (optional) The type of media to fetch
     * @param limit     (optional) A page size
     * @param offset    (optional) To page through the results
     * @param rating    (optional) Fetch only GIFs with a certain maturity
     * @param callback  Callback to execute with the response
     * @return A Future, to cancel any time.
     */
    Future trending(MediaType mediaType, Integer limit, Integer offset,
             RatingType rating,
             final CompletionHandler<ListMediaResponse> callback);

}
