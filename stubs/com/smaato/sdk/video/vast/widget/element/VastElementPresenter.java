// Stand-in for the Smaato SDK's VastElementPresenter.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    void onContentStartedToLoad();

    void detachView();

    interface Listener {
        void onVastElementRendered();
    }
}
