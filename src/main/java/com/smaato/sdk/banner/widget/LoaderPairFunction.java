/*
 * Binds one banner loader to two callback shapes: a function that hands an incoming Pair to
 * BannerViewLoader.e and returns its result, and a supplier that returns BannerViewLoader.k's
 * value.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.util.Pair;
import com.smaato.sdk.core.util.fi.NullableSupplier;

public final class LoaderPairFunction implements Function1, NullableSupplier {

    public final BannerViewLoader loader;

    public LoaderPairFunction(BannerViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object apply(Object input) {
        return BannerViewLoader.e(loader, (Pair) input);
    }

    @Override
    public final Object get() {
        return BannerViewLoader.k(loader);
    }
}
