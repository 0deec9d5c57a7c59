// Stand-in for the Smaato SDK's FunctionUtils: a() is the body of its empty consumer.
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    private FunctionUtils() {
    }

    /** Ignores value. */
    public static void a(Object value) {
    }
}
