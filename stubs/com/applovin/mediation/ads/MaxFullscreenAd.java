// Stand-in for what AppLovin MAX's full-screen ads share: loadAd answers on the main looper with a
// loaded ad (or no fill under AppLovinSdk.failLoads); showAd shows a loaded ad once, reporting
// displayed, then hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public abstract class MaxFullscreenAd {
    static final int NO_FILL = 204;
    static final int FULLSCREEN_AD_NOT_READY = -24;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private volatile MaxAdListener listener;
    private MaxAd loaded;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Answers on the next main-looper turn without any network, unlike MAX, whose loads go to
        // ad networks.
        main.post(() -> {
            MaxAdListener l = listener;
            if (AppLovinSdk.failLoads) {
                if (l != null) l.onAdLoadFailed(adUnitId, new Error(NO_FILL, "No ad to load here."));
                return;
            }
            MaxAd ad = new MaxAd() {
            };
            loaded = ad;
            if (l != null) l.onAdLoaded(ad);
        });
    }

    public void showAd() {
        main.post(() -> {
            MaxAdListener l = listener;
            MaxAd ad = loaded;
            loaded = null;
            if (l == null) return;
            if (ad == null) {
                l.onAdDisplayFailed(null, new Error(FULLSCREEN_AD_NOT_READY, "No loaded ad to show."));
                return;
            }
            l.onAdDisplayed(ad);
            // Hidden follows one main-looper turn later; MAX waits for the user to close the ad.
            main.post(() -> l.onAdHidden(ad));
        });
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "MaxError{code=" + code + ", message=\"" + message + "\"}";
        }
    }
}
