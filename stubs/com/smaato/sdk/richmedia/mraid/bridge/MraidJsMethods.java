// Stand-in for the Smaato SDK's MraidJsMethods.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;

public final class MraidJsMethods {
    private MraidJsMethods() {
    }

    /** Ignores handler. */
    public static void g(BiConsumer handler) {
    }
}
