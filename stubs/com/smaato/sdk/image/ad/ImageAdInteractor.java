// Stand-in for the Smaato SDK's ImageAdInteractor.
package com.smaato.sdk.image.ad;

public class ImageAdInteractor {
    public interface Callback {
        void onImpressionTriggered();
    }
}
