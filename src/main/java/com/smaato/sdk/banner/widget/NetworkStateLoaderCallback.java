/*
 * Bridges network-state changes to one banner loader, forwarding each availability flag to
 * BannerViewLoader.r with the flag first and the loader second.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.network.NetworkStateMonitor;

public final class NetworkStateLoaderCallback implements NetworkStateMonitor.Callback {

    public final BannerViewLoader loader;

    public NetworkStateLoaderCallback(BannerViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onNetworkStateChanged(boolean isNetworkAvailable) {
        BannerViewLoader.r(isNetworkAvailable, loader);
    }
}
