package com.giphy.sdk.core.threading;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.giphy.sdk.core.network.api.CompletionHandler;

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
public class ApiTask<V> {

    // thread pool executor
    private static ExecutorService networkRequestExecutor;

    private static Executor completionExecutor;

    /**
     * Pool sizes come from the CPU count. With 4 processors, CORE_POOL_SIZE is 6 core threads and
     * MAX_POOL_SIZE is 10.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 2;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 2;

    /**
     * Shared pool, created on the first call and returned on every later call.
     */
    public static ExecutorService getNetworkRequestExecutor() {
        if (networkRequestExecutor == null) {
            // The queue is unbounded, so the pool never grows past CORE_POOL_SIZE threads and extra tasks wait
            // in the queue. The 1-second keep-alive only affects threads above the core size, so
            // none idle out.
            networkRequestExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        }
        return networkRequestExecutor;
    }

    /**
     * Results go to the main thread by posting to a Handler on the main Looper.
     */
    public static Executor getCompletionExecutor() {
        if (completionExecutor == null) {
            completionExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
        }
        return completionExecutor;
    }

    private final Callable<V> work;

    private final ExecutorService backgroundExecutor;
    private final Executor resultExecutor;

    /**
     * Construction default
     * @param work code is executed in background thread
     * @param backgroundExecutor executor that runs the work
     * @param resultExecutor executor that delivers the result
     */
    public ApiTask(Callable<V> work,
               ExecutorService backgroundExecutor,
               Executor resultExecutor) {
        this.work = work;
        this.backgroundExecutor = backgroundExecutor;
        this.resultExecutor = resultExecutor;
    }

    /**
     * Do work in background thread
     * @param callback return the result of work by callback
     *                 with two value data if no error and error if error occurs
     * @return A Future of the submitted work
     */
    public Future executeAsyncTask(final CompletionHandler<V> callback) {
        // The callback always runs through resultExecutor, never on the pool thread. A cancelled task delivers
        // no callback at all.
        return backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final V data = work.call();
                    // The work may finish after cancel(true) has interrupted this thread. Checking
                    // the flag here keeps a cancelled task from reporting a result.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    } else {
                        resultExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(data, null);
                            }
                        });
                    }
                } catch (final ExecutionException e) {
                    // Only ExecutionException is logged. Other failures are reported without a
                    // log.
                    Log.e(ApiTask.class.getName(), "Unable to perform async task, cancelling…", e);
                    resultExecutor.execute(new Runnable() {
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
                    resultExecutor.execute(new Runnable() {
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
