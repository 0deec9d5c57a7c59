/*
 * Packs many single-argument notifications into one Consumer that captures no target. The argument
 * itself is the receiver or the registry, and the kind picks which no-argument event or static
 * registration runs on it. An instance holds only the kind, so it can be reused for any number of
 * arguments of the matching type.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.remoteconfig.DiRemoteConfig;
import com.smaato.sdk.core.ub.DiUnifiedBidding;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.repository.DiRewardedAdRepositoryLayer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class MultiEventConsumer implements Consumer {
    /**
     * Kinds 0 to 22 are matched explicitly. Any other value falls to the default and is treated as
     * a VastElementPresenter whose content started loading.
     */
    public final int kind;

    public MultiEventConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object param) {
        switch (kind) {
            // Kinds 0 and 3 both release an AdPresenter, so either value leads to the same call.
            case 0: ((AdPresenter) param).release(); return;
            // Kind 1 hands the BannerView to a static loader helper instead of calling the view
            // itself, unlike kind 2.
            case 1: BannerViewLoader.G((BannerView) param); return;
            case 2: ((BannerView) param).onAdImpression(); return;
            case 3: ((AdPresenter) param).release(); return;
            // Kinds 4 to 7, 9, 16 and 18 pass a DiRegistry to a static helper on the named class.
            // Passing any other type throws ClassCastException.
            case 4: DiLocationAware.d((DiRegistry) param); return;
            case 5: DiNetworkLayer.g((DiRegistry) param); return;
            case 6: DiRemoteConfig.a((DiRegistry) param); return;
            case 7: DiUnifiedBidding.b((DiRegistry) param); return;
            case 8: ((Timer.Listener) param).onTimePassed(); return;
            case 9: DiAdQualityViolationReporterLayer.b((DiRegistry) param); return;
            case 10: ((BaseWebViewClient.WebViewClientCallback) param).onRenderProcessGone(); return;
            case 11: ((ImageAdInteractor.Callback) param).onImpressionTriggered(); return;
            // Kind 12 runs the argument as a Runnable directly on the calling thread.
            case 12: ((Runnable) param).run(); return;
            case 13: ((InterstitialAdPresenter) param).onError(); return;
            case 14: ((ViewabilityTracker) param).trackLoaded(); return;
            case 15: ((SMARewardedNetworkEvent) param).showAd(); return;
            case 16: DiRewardedAdRepositoryLayer.a((DiRegistry) param); return;
            case 17: ((RewardedAdPresenter) param).onCloseClicked(); return;
            case 18: RichMediaLightModuleInterface.b((DiRegistry) param); return;
            case 19: ((MraidInteractor.Callback) param).processRestoreOriginalOrientation(); return;
            case 20: MraidInteractor.H((MraidInteractor.Callback) param); return;
            case 21: ((RichMediaWebView.Callback) param).onError(); return;
            case 22: ((VastElementPresenter.Listener) param).onVastElementRendered(); return;
            default: ((VastElementPresenter) param).onContentStartedToLoad(); return;

        }
    }
}
