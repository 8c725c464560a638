package com.peldeza.kola;

/**
 * T must implement Cancellable for onSuccess2 to accept it.
 */
public interface PresenterView<T extends Cancellable> {
    void setPresenter(T presenter);
    default void onSuccess2(T response) {
    }
    void onError2(Throwable error);
    boolean isActive();
}
