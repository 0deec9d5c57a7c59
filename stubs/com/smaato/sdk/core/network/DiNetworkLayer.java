// Stand-in for the Smaato SDK's DiNetworkLayer: registers its module with a DiRegistry.
package com.smaato.sdk.core.network;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiNetworkLayer {
    private DiNetworkLayer() {
    }

    public static void g(DiRegistry registry) {
        registry.register("DiNetworkLayer");
    }
}
