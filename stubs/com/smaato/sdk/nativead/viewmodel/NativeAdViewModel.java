// Stand-in for the Smaato SDK's NativeAdViewModel: keeps the last error given to it.
package com.smaato.sdk.nativead.viewmodel;

public class NativeAdViewModel {
    public volatile Throwable error;

    public static void a(NativeAdViewModel model, Throwable error) {
        model.error = error;
    }
}
