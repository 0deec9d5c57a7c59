// Stand-in for the Smaato SDK's DiRemoteConfig: registers its module with a DiRegistry.
package com.smaato.sdk.core.remoteconfig;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiRemoteConfig {
    private DiRemoteConfig() {
    }

    public static void a(DiRegistry registry) {
        registry.register("DiRemoteConfig");
    }
}
