// Stand-in for Facebook SDK's shrunk Validate (com.facebook.internal.g0_2).
package com.facebook.internal;

public final class g0_2 {
    private g0_2() {
    }

    /** Throws when arg is null or empty; name is the argument's name for the message. */
    public static void c(String arg, String name) {
        if (arg == null || arg.isEmpty()) {
            throw new IllegalArgumentException(name + " must hold some text");
        }
    }
}
