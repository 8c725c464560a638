package com.giphy.sdk.core.b;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InterruptedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This is utility class for execute a block of code in
 * thread background or a thread's pool background
 * and return the result for a callback
 *
 * @param <V> Specific type of the response
 */
public class a_2<V> {

    // thread pool executor
    private static ExecutorService d;

    private static Executor e;

    /**
     * Pool sizes come from the CPU count. With 4 processors, b is 6 core threads and c is 10.
     */
    public static final int a = Runtime.getRuntime().availableProcessors();
    public static final int b = a + 2;
    public static final int c = a * 2 + 2;

    /**
     * Shared pool, created on the first call and returned on every later call.
     */
    public static ExecutorService a() {
        if (d == null) {
            // The queue is unbounded, so the pool never grows past b threads and extra tasks wait
            // in the queue. The 1-second keep-alive only affects threads above the core size, so
            // none idle out.
            d = new ThreadPoolExecutor(
                b,
                c,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        }
        return d;
    }

    /**
     * Results go to the main thread by posting to a Handler on the main Looper.
     */
    public static Executor b() {
        if (e == null) {
            e = new b_2(new Handler(Looper.getMainLooper()));
        }
        return e;
    }

    private final Callable<V> f;

    private final ExecutorService g;
    private final Executor h;

    /**
     * Construction default
     * @param work code is executed in background thread
     * @param backgroundExecutor executor that runs the work
     * @param resultExecutor executor that delivers the result
     */
    public a_2(Callable<V> work,
               ExecutorService backgroundExecutor,
               Executor resultExecutor) {
        this.f = work;
        this.g = backgroundExecutor;
        this.h = resultExecutor;
    }

    /**
     * Do work in background thread
     * @param callback return the result of work by callback
     *                 with two value data if no error and error if error occurs
     * @return A Future of the submitted work
     */
    public Future a(final com.giphy.sdk.core.network.a.a_2<V> callback) {
        // The callback always runs through h, never on the pool thread. A cancelled task delivers
        // no callback at all.
        return g.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final V data = f.call();
                    // The work may finish after cancel(true) has interrupted this thread. Checking
                    // the flag here keeps a cancelled task from reporting a result.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    } else {
                        h.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(data, null);
                            }
                        });
                    }
                } catch (final ExecutionException e) {
                    // Only ExecutionException is logged. Other failures are reported without a
                    // log.
                    Log.e(a_2.class.getName(), "Unable to perform async task, cancelling…", e);
                    h.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(null, e);
                        }
                    });
                } catch (InterruptedIOException | InterruptedException e) {
                    // Cancelled, no callback
                } catch (final Throwable t) {
                    // Any other failure, including runtime exceptions and errors, reaches the
                    // callback with null data.
                    h.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(null, t);
                        }
                    });
                }
            }
        });
    }
}
