/*
 * Runs one of three loader tasks, chosen by the kind fixed at construction.
 */
package com.smaato.sdk.banner.widget;

public final class LoaderTaskRunnable implements Runnable {
    public final BannerViewLoader loader;
    /**
     * 0 destroys the loader and 1 calls u, while every other value, negatives included, falls
     * through to j.
     */
    public final int kind;

    public LoaderTaskRunnable(BannerViewLoader loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                loader.destroy();
                return;
            case 1:
                BannerViewLoader.u(loader);
                return;
            default:
                BannerViewLoader.j(loader);
                return;

        }
    }
}
