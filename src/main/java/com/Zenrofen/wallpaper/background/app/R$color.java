package com.Zenrofen.wallpaper.background.app;

public final class R$color {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$color() {
        throw null;
    }
}
