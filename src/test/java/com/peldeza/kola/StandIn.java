package com.peldeza.kola;

import com.peldeza.kola.server.KolaServer;
import com.peldeza.kola.server.Store;

/**
 * The server stand-in for the tests, started once on the loopback port that the build reserves
 * (kola.standin.port); the build points the app's API and upload URLs at it before the app starts.
 */
public final class StandIn {
    private static KolaServer server;
    private static int devices;

    private StandIn() {
    }

    public static synchronized Store store() {
        if (server == null) {
            try {
                server = new KolaServer(Store.seeded()).start(Integer.getInteger("kola.standin.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server.store;
    }

    /** A device name not used before in the run, for each test's own device. */
    public static synchronized String newDevice() {
        return "device-" + ++devices;
    }
}
