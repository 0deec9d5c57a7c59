// Stand-in for AppLovin's AppLovinSdkSettings: keeps the extra parameters set on it.
package com.applovin.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppLovinSdkSettings {
    public final Map<String, String> extraParameters = new ConcurrentHashMap<>();

    public AppLovinSdkSettings(Context context) {
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}
