// Stand-in for the Smaato SDK's DiLocationAware: registers its module with a DiRegistry.
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiLocationAware {
    private DiLocationAware() {
    }

    public static void d(DiRegistry registry) {
        registry.register("DiLocationAware");
    }
}
