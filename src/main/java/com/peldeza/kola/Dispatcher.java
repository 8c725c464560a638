/*
 * Runs a presenter through a pluggable DispatchStrategy. execute stores the request and a wrapped
 * view on the presenter, then hands presenter.execute to the strategy. When the presenter reports
 * through getView, the wrapper sends the outcome back through the same strategy, so the real view
 * is called wherever that strategy delivers. For CachedThreadDispatcher and
 * SingleThreadDispatcher, that is the main thread. Two shared instances are built lazily and
 * differ only in their strategy.
 */
package com.peldeza.kola;

import com.peldeza.kola.BasePresenter.PresenterCallback;
import com.peldeza.kola.BasePresenter.PresenterRequest;
import com.peldeza.kola.BasePresenter.PresenterResponse;

public class Dispatcher {
    private final DispatchStrategy strategy;

    public Dispatcher(DispatchStrategy strategy) {
        this.strategy = strategy;
    }

    public <T extends PresenterRequest, R extends PresenterResponse> void execute(
            final BasePresenter<T, R> presenter,
            T request, PresenterCallback<R> view) {
        // A null presenter is ignored, and the view then receives no callback at all.
        if (presenter == null) {
            return;
        }
        presenter.setRequest(request);
        // The presenter only ever sees this wrapper, so its onSuccess and onError calls, made on a
        // worker thread, go through the strategy rather than straight to the view.
        presenter.setView(new CallbackWrapper<>(view, this));
        strategy.execute(new Runnable() {
            @Override
            public void run() {
                presenter.execute();
            }
        });
    }

    public <V extends PresenterResponse> void deliverResult(V result, PresenterCallback<V> callback) {
        strategy.deliverResult(result, callback);
    }

    private <V extends PresenterResponse> void deliverError(Throwable error, PresenterCallback<V> callback) {
        strategy.deliverError(error, callback);
    }


    private static Dispatcher cachedInstance;

    public static Dispatcher getCachedInstance() {
        // Built on the first call and reused afterwards; each instance owns its strategy's thread
        // pool.
        return cachedInstance == null ? cachedInstance = new Dispatcher(new CachedThreadDispatcher()) : cachedInstance;
    }

    private static Dispatcher singleThreadInstance;

    public static Dispatcher getSingleThreadInstance() {
        return singleThreadInstance == null ? singleThreadInstance = new Dispatcher(new SingleThreadDispatcher()) : singleThreadInstance;
    }

    /**
     * Adapts the caller's view so that both outcomes are routed through the owning dispatcher's
     * strategy.
     */
    private static final class CallbackWrapper<V extends PresenterResponse> implements PresenterCallback<V> {
        private final PresenterCallback<V> callback;
        private final Dispatcher dispatcher;

        public CallbackWrapper(PresenterCallback<V> callback, Dispatcher dispatcher) {
            this.callback = callback;
            this.dispatcher = dispatcher;
        }

        @Override
        public void onSuccess(V response) {
            dispatcher.deliverResult(response, callback);
        }

        @Override
        public void onError(Throwable error) {
            dispatcher.deliverError(error, callback);
        }
    }
}
