// Stand-in for the Smaato SDK's NetworkStateMonitor.
package com.smaato.sdk.core.network;

public final class NetworkStateMonitor {
    public interface Callback {
        void onNetworkStateChanged(boolean isNetworkAvailable);
    }
}
