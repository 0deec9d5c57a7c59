package com.Zenrofen.wallpaper.background.app;

public final class R$drawable {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$drawable() {
        throw null;
    }
}
