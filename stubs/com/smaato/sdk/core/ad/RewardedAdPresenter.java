// Stand-in for the Smaato SDK's RewardedAdPresenter.
package com.smaato.sdk.core.ad;

public interface RewardedAdPresenter extends AdPresenter {
    void onCloseClicked();
}
