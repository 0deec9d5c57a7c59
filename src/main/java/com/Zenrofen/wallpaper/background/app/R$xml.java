package com.Zenrofen.wallpaper.background.app;

public final class R$xml {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$xml() {
        throw null;
    }
}
