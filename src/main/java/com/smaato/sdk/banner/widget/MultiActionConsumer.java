/*
 * Packs many one-argument callbacks into a single Consumer type. Each instance fixes a target
 * object and a kind, and accept applies the argument to that target in the way the kind selects.
 * Some kinds forward the pair to a static helper, with the target passed first. Others call a
 * setter on a builder, which lets the consumer feed a parsed value into a VAST model builder.
 * Nothing is returned, and an instance holds no state beyond its two final fields.
 */
package com.smaato.sdk.banner.widget;

import android.graphics.Rect;
import android.os.Handler;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class MultiActionConsumer implements Consumer {
    /**
     * Captured receiver. Its runtime type must match the kind, for example a Creative.Builder for
     * kind 11, or the cast in accept throws ClassCastException.
     */
    public final Object target;
    /**
     * Kinds 0 to 20 are matched explicitly. Any other value, such as 21 or -1, is handled as an
     * AnimationHelper that hides the passed VastElementView.
     */
    public final int kind;

    public MultiActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object param) {
        // Each branch returns at once, so exactly one call runs per accept. Example: kind 11 with
        // a Creative.Builder target and param 3 casts the argument to Integer and calls
        // setSequence(3).
        switch (kind) {
            case 0: BannerView.h((AutoReloadInterval) target, (BannerViewLoader) param); return;
            case 1: ActivityLifecycle.d((ActivityLifecycle) target, (Lifecycle.Observer) param); return;
            case 2: AndroidXLifecycle.d((AndroidXLifecycle) target, (Lifecycle.Observer) param); return;
            case 3: LifecycleAdapter.a((LifecycleAdapter) target, (Lifecycle.Observer) param); return;
            case 4: ProcessLifecycleOwner.b((ProcessLifecycleOwner) target, (Handler) param); return;
            case 5: DiOMLayer.b((DiRegistry) target, (ViewabilityPlugin) param); return;
            case 6: NativeAdViewModel.a((NativeAdViewModel) target, (Throwable) param); return;
            // Cases 7 and 8 reverse the usual roles: the captured target is a Rect or an
            // orientation-properties value, and the MraidInteractor callback arrives as the
            // argument.
            case 7: MraidInteractor.g((Rect) target, (MraidInteractor.Callback) param); return;
            case 8: MraidInteractor.f((MraidOrientationProperties) target, (MraidInteractor.Callback) param); return;
            case 9: VideoModuleInterface.z((VideoModuleInterface) target, (DiRegistry) param); return;
            // Cases 10 to 18 write the argument into a builder field, so the argument's type must
            // match the setter. That is a CompanionAds.Required for 10, an Integer for 11, a
            // String for 12 to 17 and a Boolean for 18.
            case 10: ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) param); return;
            case 11: ((Creative.Builder) target).setSequence((Integer) param); return;
            case 12: ((InLine.Builder) target).setAdTitle((String) param); return;
            case 13: ((JavaScriptResource.Builder) target).setBrowserOptional((String) param); return;
            case 14: ((Linear.Builder) target).setDuration((String) param); return;
            case 15: ((UniversalAdId.Builder) target).setIdValue((String) param); return;
            case 16: ((VastBeacon.Builder) target).setUri((String) param); return;
            case 17: ((Verification.Builder) target).setVendor((String) param); return;
            case 18: ((Wrapper.Builder) target).setFollowAdditionalWrappers((Boolean) param); return;
            case 19: VastElementPresenterImpl.a((VastElementPresenterImpl) target, (VastElementView) param); return;
            case 20: VastElementView.e((VastElementView) target, (VastElementPresenter) param); return;
            default: ((AnimationHelper) target).hideWithAnim((VastElementView) param); return;

        }
    }
}
