package com.giphy.sdk.core.threading;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts work to the given Handler
 */
public class HandlerExecutor implements Executor {

    private Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Each command runs later on the Handler's thread, in the order posted.
        handler.post(command);
    }
}
