package com.Zenrofen.wallpaper.background.app;

public final class R$string {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$string() {
        throw null;
    }
}
