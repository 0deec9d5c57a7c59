// Stand-in for the Smaato SDK's VideoModuleInterface: registers its module with a DiRegistry.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;

public final class VideoModuleInterface {
    public static void z(VideoModuleInterface module, DiRegistry registry) {
        registry.register("VideoModuleInterface");
    }
}
