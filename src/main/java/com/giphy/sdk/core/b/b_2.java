package com.giphy.sdk.core.b;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts work to the given Handler
 */
public class b_2 implements Executor {

    private Handler a;

    public b_2(Handler handler) {
        this.a = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Each command runs later on the Handler's thread, in the order posted.
        a.post(command);
    }
}
