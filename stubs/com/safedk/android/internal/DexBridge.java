// Stand-in for SafeDK's DexBridge hook: keeps the Application whose onCreate is starting.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    public static volatile Application application;

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application app) {
        application = app;
    }
}
