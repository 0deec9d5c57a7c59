// Stand-in for the Smaato SDK's VastElementView: keeps its presenter and whether it is hidden.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementView {
    public volatile VastElementPresenter presenter;
    public volatile boolean hidden;

    public static void e(VastElementView view, VastElementPresenter presenter) {
        view.presenter = presenter;
    }
}
