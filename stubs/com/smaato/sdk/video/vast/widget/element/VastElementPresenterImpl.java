// Stand-in for the Smaato SDK's VastElementPresenterImpl: keeps the view attached to it.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementPresenterImpl implements VastElementPresenter {
    public volatile VastElementView view;
    public volatile boolean loading;

    public static void a(VastElementPresenterImpl presenter, VastElementView view) {
        presenter.view = view;
    }

    @Override
    public void onContentStartedToLoad() {
        loading = true;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
