/*
 * Dispatch strategy that runs presenter work on a cached thread pool and posts results and errors
 * to the main thread through one Handler bound to the main Looper.
 */
package com.peldeza.kola;

import android.os.Handler;
import android.os.Looper;

import com.peldeza.kola.BasePresenter.PresenterCallback;
import com.peldeza.kola.BasePresenter.PresenterResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CachedThreadDispatcher implements DispatchStrategy {
    private final Handler mainHandler;
    Executor executor;

    public CachedThreadDispatcher() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A cached pool reuses idle threads and adds new ones when all are busy, so concurrent
        // requests run side by side instead of queuing.
        this.executor = Executors.newCachedThreadPool();
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public <V extends PresenterResponse> void deliverResult(final V result, final PresenterCallback<V> callback) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // There is no null check here, so a null callback throws when this posted runnable
                // runs on the main thread.
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public <V extends PresenterResponse> void deliverError(final Throwable error, final PresenterCallback<V> callback) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
