// Stand-in for the Smaato SDK's ViewabilityTracker.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityTracker {
    void trackLoaded();
}
