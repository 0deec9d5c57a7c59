// Stand-in for the Smaato SDK's AndroidXLifecycle: d() adds an observer.
package com.smaato.sdk.core.lifecycle;

public class AndroidXLifecycle extends Lifecycle {
    public static void d(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.add(observer);
    }
}
