package com.giphy.sdk.core.network.b;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.response.GenericResponse;

import java.util.List;

/**
 * Gif Response Wrapper
 */
public class c_2 implements GenericResponse {

    private List<Media> a;

    /**
     * Returns the stored list itself, not a copy, and it may be null.
     */
    public List<Media> a() {
        return a;
    }
}
