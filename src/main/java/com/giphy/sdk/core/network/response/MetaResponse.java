/*
 * Response that creates and keeps one Meta built from the constructor's number and text.
 */
package com.giphy.sdk.core.network.response;

import com.giphy.sdk.core.models.Meta;

public class MetaResponse implements GenericResponse {
    private final Meta a;

    public MetaResponse(int number, String text) {
        this.a = new Meta(number, text);
    }
}
