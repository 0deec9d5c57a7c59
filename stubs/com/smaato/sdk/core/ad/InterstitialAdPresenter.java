// Stand-in for the Smaato SDK's InterstitialAdPresenter.
package com.smaato.sdk.core.ad;

public interface InterstitialAdPresenter extends AdPresenter {
    void onError();

    void onCloseClicked();
}
