// Stand-in for the Smaato SDK's DiOMLayer: registers a viewability plugin with a DiRegistry.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    private DiOMLayer() {
    }

    public static void b(DiRegistry registry, ViewabilityPlugin plugin) {
        registry.register("DiOMLayer:" + plugin.getClass().getName());
    }
}
