/*
 * Decides where presenter work runs and how successes and errors reach a PresenterCallback;
 * Dispatcher forwards all three of its calls here.
 */
package com.peldeza.kola;

import com.peldeza.kola.BasePresenter.PresenterCallback;
import com.peldeza.kola.BasePresenter.PresenterResponse;

public interface DispatchStrategy {
    void execute(Runnable runnable);
    <V extends PresenterResponse> void deliverResult(final V result, final PresenterCallback<V> callback);
    <V extends PresenterResponse> void deliverError(final Throwable error, final PresenterCallback<V> callback);
}
