// Stand-in for the Smaato SDK's SMARewardedNetworkEvent.
package com.smaato.sdk.rewarded.csm;

public interface SMARewardedNetworkEvent {
    void showAd();
}
