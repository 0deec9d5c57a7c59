// Stand-in for AppLovin's AppLovinSdk: one instance; initialization answers on the main looper; a
// test may set failLoads so that every later MAX ad load fails with no fill.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    /** When set, MAX loads report no fill instead of an ad. */
    public static volatile boolean failLoads;

    private static AppLovinSdk instance;

    public final AppLovinSdkSettings settings;
    public volatile String mediationProvider;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(settings);
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration() {
        };
        // Completes on the next main-looper turn with an empty configuration, without the server
        // round trip that AppLovin's initialization makes.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
