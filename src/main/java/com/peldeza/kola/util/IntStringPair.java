/*
 * Immutable-from-outside pairing of an int index with a text value, read through getters only.
 */
package com.peldeza.kola.util;

public class IntStringPair {

    private int index;
    private String text;

    public IntStringPair(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public IntStringPair() {
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}
