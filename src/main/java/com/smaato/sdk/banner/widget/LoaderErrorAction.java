/*
 * Binds one banner loader to two callback shapes: an error action that forwards a Throwable to
 * BannerViewLoader.p, and a supplier that returns BannerViewLoader.l's result for the same loader.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.util.fi.NullableSupplier;

public final class LoaderErrorAction implements Action1, NullableSupplier {

    public final BannerViewLoader loader;

    public LoaderErrorAction(BannerViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void invoke(Object throwable) {
        BannerViewLoader.p(loader, (Throwable) throwable);
    }

    @Override
    public final Object get() {
        return BannerViewLoader.l(loader);
    }
}
