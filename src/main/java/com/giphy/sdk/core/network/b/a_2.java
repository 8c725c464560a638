package com.giphy.sdk.core.network.b;

import com.giphy.sdk.core.a.d;

public class a_2 implements b_2 {
    private final d a;

    /**
     * The number and text are kept only in the private field a.
     */
    public a_2(int number, String text) {
        this.a = new d(number, text);
    }
}
