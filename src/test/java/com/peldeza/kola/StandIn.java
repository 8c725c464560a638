package com.peldeza.kola;

import com.peldeza.kola.server.KolaServer;
import com.peldeza.kola.server.Store;

/**
 * The server stand-in for the tests: started once on a loopback port, with the app's API and
 * upload URLs pointed at it before the app first reads them.
 */
public final class StandIn {
    private static KolaServer server;

    private StandIn() {
    }

    public static synchronized Store store() {
        if (server == null) {
            try {
                server = new KolaServer(Store.seeded()).start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String url = "http://127.0.0.1:" + server.port();
            System.setProperty("kola.api.url", url);
            System.setProperty("kola.storage.url", url);
        }
        return server.store;
    }
}
