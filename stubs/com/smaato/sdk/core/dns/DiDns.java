// Stand-in for the Smaato SDK's DiDns: registers its module with a DiRegistry.
package com.smaato.sdk.core.dns;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiDns {
    private DiDns() {
    }

    public static void a(DiRegistry registry) {
        registry.register("DiDns");
    }
}
