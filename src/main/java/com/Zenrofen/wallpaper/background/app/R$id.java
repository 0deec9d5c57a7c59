package com.Zenrofen.wallpaper.background.app;

public final class R$id {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$id() {
        throw null;
    }
}
