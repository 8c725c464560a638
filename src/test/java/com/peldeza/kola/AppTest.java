package com.peldeza.kola;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.server.Store;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests. Robolectric makes a new application for each test in the same process, so
 * what the app keeps in statics for the life of its process is cleared after each test, as a new
 * process would start without it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Store store = StandIn.store();

    @After
    public void endProcess() throws Exception {
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        ApiServiceFactory.resetCookie();
    }
}
