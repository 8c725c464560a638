package com.giphy.sdk.core.network.api;

/**
 * Interface definition for a callback to be invoked when a result is returned
 *
 * @param <T> Specific type of the response
 */
public interface CompletionHandler<T> {

    /**
     * Callback returns to be invoked when a result is returned
     *
     * @param data    Result data, will be null if error occurs
     * @param error   Error data, will be null if No error occurs
     */
    void onComplete(T data, Throwable error);

}
