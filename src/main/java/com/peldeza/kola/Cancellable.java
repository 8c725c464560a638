/*
 * Contract for objects whose running work can be stopped through cancel.
 */
package com.peldeza.kola;

public interface Cancellable {
    void cancel();
}
