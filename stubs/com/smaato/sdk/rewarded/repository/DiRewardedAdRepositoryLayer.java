// Stand-in for the Smaato SDK's DiRewardedAdRepositoryLayer: registers its module with a DiRegistry.
package com.smaato.sdk.rewarded.repository;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiRewardedAdRepositoryLayer {
    private DiRewardedAdRepositoryLayer() {
    }

    public static void a(DiRegistry registry) {
        registry.register("DiRewardedAdRepositoryLayer");
    }
}
