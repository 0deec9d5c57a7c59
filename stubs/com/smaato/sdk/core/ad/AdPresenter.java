// Stand-in for the Smaato SDK's AdPresenter.
package com.smaato.sdk.core.ad;

public interface AdPresenter {
    void release();
}
