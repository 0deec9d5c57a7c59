// Stand-in for the Smaato SDK's ActivityLifecycle: d() adds an observer.
package com.smaato.sdk.core.lifecycle;

public class ActivityLifecycle extends Lifecycle {
    public static void d(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.add(observer);
    }
}
