// Stand-in for the Smaato SDK's LifecycleAdapter: a() adds an observer.
package com.smaato.sdk.core.lifecycle;

public class LifecycleAdapter extends Lifecycle {
    public static void a(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.add(observer);
    }
}
