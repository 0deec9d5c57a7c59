// Stand-in for the Smaato SDK's SMAInterstitialNetworkEvent.
package com.smaato.sdk.interstitial.csm;

public interface SMAInterstitialNetworkEvent {
    void onDestroy();
}
