// Stand-in for the Smaato SDK's CsmAdInteractor.
package com.smaato.sdk.core.csm;

public class CsmAdInteractor {
    public interface Callback {
        void onImpressionTriggered();
    }
}
