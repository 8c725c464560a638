package com.peldeza.kola;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the server stand-in kept out of its sandboxes, so that tests in sandboxes of
 * other configurations (a graphics mode) share the one stand-in of the run.
 */
public class KolaTestRunner extends RobolectricTestRunner {
    public KolaTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.peldeza.kola.server")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(StandIn.class.getName())
                .build();
    }
}
