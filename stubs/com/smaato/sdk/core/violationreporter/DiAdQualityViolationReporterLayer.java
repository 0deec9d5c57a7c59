// Stand-in for the Smaato SDK's DiAdQualityViolationReporterLayer: registers its module with a DiRegistry.
package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiAdQualityViolationReporterLayer {
    private DiAdQualityViolationReporterLayer() {
    }

    public static void b(DiRegistry registry) {
        registry.register("DiAdQualityViolationReporterLayer");
    }
}
