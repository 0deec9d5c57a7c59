package com.Zenrofen.wallpaper.background.app;

public final class R$mipmap {
    /**
     * Never instantiated; the constructor always throws a NullPointerException.
     */
    public R$mipmap() {
        throw null;
    }
}
