// Stand-in for the Smaato SDK's Timer.
package com.smaato.sdk.core.util.notifier;

public interface Timer {
    interface Listener {
        void onTimePassed();
    }
}
