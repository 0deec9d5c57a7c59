// Stand-in for the Smaato SDK's NativeModuleInterface: registers its module with a DiRegistry.
package com.smaato.sdk.nativead.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class NativeModuleInterface {
    private NativeModuleInterface() {
    }

    public static void e(DiRegistry registry) {
        registry.register("NativeModuleInterface");
    }
}
