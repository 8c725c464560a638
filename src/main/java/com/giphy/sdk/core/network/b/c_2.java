package com.giphy.sdk.core.network.b;

import java.util.List;

/**
 * Gif Response Wrapper
 */
public class c_2 implements b_2 {

    private List<com.giphy.sdk.core.a.c_2> a;

    /**
     * Returns the stored list itself, not a copy, and it may be null.
     */
    public List<com.giphy.sdk.core.a.c_2> a() {
        return a;
    }
}
