/*
 * Adapts a settings callback into a call on a banner loader, passing the load parameters captured
 * at construction along with the settings that arrive.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdSettings;
import com.smaato.sdk.core.flow.Action1;

public final class LoadSettingsAction implements Action1 {

    public final BannerViewLoader loader;
    public final BannerViewLoader.LoadAdParams params;

    public LoadSettingsAction(BannerViewLoader.LoadAdParams params, BannerViewLoader loader) {
        this.loader = loader;
        this.params = params;
    }

    @Override
    public final void invoke(Object adSettings) {
        // The untyped argument must be an AdSettings, or the cast throws ClassCastException before
        // the loader is reached.
        BannerViewLoader.m(loader, params, (AdSettings) adSettings);
    }
}
