/*
 * Holds one shared constant for the empty string.
 */
package com.peldeza.kola.util;

public class StringUtils {
    public static final String EMPTY = "";
}
