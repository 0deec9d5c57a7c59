// Stand-in for what Google AdMob's full-screen ads share: a load answered on the main looper, one show, reported to the
// FullScreenContentCallback on the main looper as shown, impression, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    static final int ERROR_CODE_AD_REUSED = 1;

    private final ResponseInfo responseInfo = new ResponseInfo(null);
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Answers a load on the main looper: callback gets ad. */
    protected static <T> void answerLoad(T ad, AdLoadCallback<T> callback) {
        // Every load succeeds here; AdMob may call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onAdLoaded(ad), MobileAds.loadLatencyMs);
    }

    /** A second show fails: an ad shows once. */
    public void show(Activity activity) {
        boolean reused = shown;
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null) {
                return;
            }
            if (reused) {
                callback.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_AD_REUSED, "This ad was shown once before.", AdError.UNDEFINED_DOMAIN_SDK));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            // Dismissed comes one main-looper turn later; in AdMob the user closes the ad.
            main.post(callback::onAdDismissedFullScreenContent);
        });
    }
}
