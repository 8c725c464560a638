/*
 * Wraps a list of Media items; getData returns the list held in its single field.
 */
package com.giphy.sdk.core.network.response;

import com.giphy.sdk.core.models.Media;

import java.util.List;

/**
 * Gif Response Wrapper
 */
public class ListMediaResponse implements GenericResponse {

    private List<Media> a;

    public List<Media> getData() {
        return a;
    }
}
