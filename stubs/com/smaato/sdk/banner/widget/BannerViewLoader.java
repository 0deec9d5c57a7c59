// Stand-in for the Smaato SDK's BannerViewLoader: its static steps keep what they are given on the
// loader (load parameters, settings, request, last error, network state, reload count).
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.ad.AdSettings;
import com.smaato.sdk.core.util.Pair;

public class BannerViewLoader {
    public volatile LoadAdParams params;
    public volatile AdSettings settings;
    public volatile AdRequest request;
    public volatile Throwable error;
    public volatile AutoReloadInterval autoReloadInterval;
    public volatile boolean networkAvailable = true;
    public volatile boolean destroyed;
    public volatile int reloads;

    public void destroy() {
        destroyed = true;
    }

    public static void m(BannerViewLoader loader, LoadAdParams params, AdSettings settings) {
        loader.params = params;
        loader.settings = settings;
    }

    /** Pairs the load parameters with their request. */
    public static Pair<LoadAdParams, AdRequest> C(LoadAdParams params, AdRequest request) {
        return new Pair<>(params, request);
    }

    /** Takes the request of a pair made by C. */
    public static AdRequest e(BannerViewLoader loader, Pair<LoadAdParams, AdRequest> pair) {
        loader.params = pair.first;
        loader.request = pair.second;
        return pair.second;
    }

    public static void p(BannerViewLoader loader, Throwable error) {
        loader.error = error;
    }

    public static void h(BannerViewLoader loader, Throwable error) {
        loader.error = error;
    }

    public static Throwable l(BannerViewLoader loader) {
        return loader.error;
    }

    public static LoadAdParams k(BannerViewLoader loader) {
        return loader.params;
    }

    public static AdRequest t(BannerViewLoader loader) {
        return loader.request;
    }

    /** Reloads, unless destroyed or offline. */
    public static void u(BannerViewLoader loader) {
        if (!loader.destroyed && loader.networkAvailable) {
            loader.reloads++;
        }
    }

    /** Forgets the last error. */
    public static void j(BannerViewLoader loader) {
        loader.error = null;
    }

    public static void r(boolean isNetworkAvailable, BannerViewLoader loader) {
        loader.networkAvailable = isNetworkAvailable;
    }

    public static void G(BannerView view) {
        view.cleared = true;
    }

    public static final class LoadAdParams {
    }
}
