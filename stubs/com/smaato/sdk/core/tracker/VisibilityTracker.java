// Stand-in for the Smaato SDK's VisibilityTracker.
package com.smaato.sdk.core.tracker;

public class VisibilityTracker {
    public volatile boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
