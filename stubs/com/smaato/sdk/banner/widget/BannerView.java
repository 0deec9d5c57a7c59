// Stand-in for the Smaato SDK's BannerView: counts the loads and impressions reported to it and
// keeps its auto-reload interval.
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.banner.ad.AutoReloadInterval;

public class BannerView {
    public volatile int loadedCount;
    public volatile int impressionCount;
    public volatile boolean cleared;

    public static void h(AutoReloadInterval interval, BannerViewLoader loader) {
        loader.autoReloadInterval = interval;
    }

    public void onAdLoaded() {
        loadedCount++;
        cleared = false;
    }

    public void onAdImpression() {
        impressionCount++;
    }
}
