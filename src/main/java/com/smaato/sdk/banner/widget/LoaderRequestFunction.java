/*
 * Wraps one untyped target that serves three callback shapes, and the target's runtime type
 * decides which of the three methods can be used.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.util.fi.NullableSupplier;

public final class LoaderRequestFunction implements NullableSupplier, Action1, Function1 {

    /**
     * Holds either load parameters or a loader. apply needs a LoadAdParams, while get and invoke
     * need a BannerViewLoader, and a call that does not match the held type throws
     * ClassCastException.
     */
    public final Object target;

    public LoaderRequestFunction(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object request) {
        return BannerViewLoader.C((BannerViewLoader.LoadAdParams) target, (AdRequest) request);
    }

    @Override
    public final Object get() {
        return BannerViewLoader.t((BannerViewLoader) target);
    }

    @Override
    public final void invoke(Object value) {
        BannerViewLoader.h((BannerViewLoader) target, (Throwable) value);
    }
}
