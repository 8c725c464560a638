package com.giphy.sdk.core.network.b;

import com.giphy.sdk.core.models.Meta;
import com.giphy.sdk.core.network.response.GenericResponse;

public class a_2 implements GenericResponse {
    private final Meta a;

    /**
     * The number and text are kept only in the private field a.
     */
    public a_2(int number, String text) {
        this.a = new Meta(number, text);
    }
}
