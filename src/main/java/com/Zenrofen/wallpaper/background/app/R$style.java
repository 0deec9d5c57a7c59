package com.Zenrofen.wallpaper.background.app;

public final class R$style {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$style() {
        throw null;
    }
}
