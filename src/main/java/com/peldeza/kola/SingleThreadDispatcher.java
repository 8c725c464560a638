/*
 * Dispatch strategy that runs presenter work one task at a time, in submission order, on a single
 * background thread. It posts results and errors to the main thread through a Handler bound to the
 * main Looper.
 */
package com.peldeza.kola;

import android.os.Handler;
import android.os.Looper;

import com.peldeza.kola.BasePresenter.PresenterCallback;
import com.peldeza.kola.BasePresenter.PresenterResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SingleThreadDispatcher implements DispatchStrategy {
    private final Handler mainHandler;
    Executor executor;

    public SingleThreadDispatcher() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A single worker thread with an unbounded queue means a slow presenter delays every later
        // one, and tasks start in the order they were submitted.
        this.executor = Executors.newSingleThreadExecutor();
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
                // A null callback is skipped on the main thread rather than throwing; deliverError
                // does the same.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public <V extends PresenterResponse> void deliverError(final Throwable error, final PresenterCallback<V> callback) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }
}
