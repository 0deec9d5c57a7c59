package com.Zenrofen.wallpaper.background.app;

public final class R$layout {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$layout() {
        throw null;
    }
}
