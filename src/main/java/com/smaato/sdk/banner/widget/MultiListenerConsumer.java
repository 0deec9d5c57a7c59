/*
 * Dispatches on a kind and treats the argument as the thing to act on. Each kind invokes one
 * callback, teardown step or static helper on it, across banner, CSM, DNS, lifecycle,
 * interstitial, MRAID and VAST objects.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.csm.CsmAdInteractor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.tracker.VisibilityTracker;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class MultiListenerConsumer implements Consumer {
    /**
     * Kinds 0 to 15 are explicit. Any other value ends in the default, which detaches the view of
     * a VastElementPresenter.
     */
    public final int kind;

    public MultiListenerConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object param) {
        switch (kind) {
            case 0: ((BannerView) param).onAdLoaded(); return;
            case 1: ((CsmAdInteractor.Callback) param).onImpressionTriggered(); return;
            case 2: DiDns.a((DiRegistry) param); return;
            case 3: ((ProcessLifecycleOwner.Listener) param).onFirstActivityStarted(); return;
            case 4: ((Runnable) param).run(); return;
            // Kind 5 passes the argument without a cast, so this line accepts an object of any
            // type.
            case 5: FunctionUtils.a(param); return;
            case 6: ((ImageAdInteractor.Callback) param).onImpressionTriggered(); return;
            case 7: ((InterstitialAdPresenter) param).onCloseClicked(); return;
            case 8: ((SMAInterstitialNetworkEvent) param).onDestroy(); return;
            case 9: NativeModuleInterface.e((DiRegistry) param); return;
            // Kinds 2, 9, 10, 13 and 14 route to static helpers, so for these the argument is the
            // helper's input and not the receiver of a call.
            case 10: MraidJsMethods.g((BiConsumer) param); return;
            case 11: ((MraidInteractor.Callback) param).processLoadCompleted(); return;
            case 12: ((MraidInteractor.Callback) param).processVisibilityParamsCheck(); return;
            case 13: MraidInteractor.r((MraidInteractor.Callback) param); return;
            case 14: MediaFileParser.d((ParseError) param); return;
            // Kind 15 destroys a VisibilityTracker, and kind 8 destroys an interstitial network
            // event.
            case 15: ((VisibilityTracker) param).destroy(); return;
            default: ((VastElementPresenter) param).detachView(); return;

        }
    }
}
