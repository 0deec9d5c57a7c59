// Stand-in for the Smaato SDK's RichMediaLightModuleInterface: registers its module with a DiRegistry.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class RichMediaLightModuleInterface {
    private RichMediaLightModuleInterface() {
    }

    public static void b(DiRegistry registry) {
        registry.register("RichMediaLightModuleInterface");
    }
}
