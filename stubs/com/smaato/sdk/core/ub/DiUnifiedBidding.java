// Stand-in for the Smaato SDK's DiUnifiedBidding: registers its module with a DiRegistry.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiUnifiedBidding {
    private DiUnifiedBidding() {
    }

    public static void b(DiRegistry registry) {
        registry.register("DiUnifiedBidding");
    }
}
