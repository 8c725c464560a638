package com.peldeza.kola;

/**
 * T must implement Cancellable for setPresenter to accept it.
 */
public interface PresenterView<T extends Cancellable> {
    void setPresenter(T presenter);
    void onError2(Throwable error);
    boolean isActive();
}
