// Stand-in for the Smaato SDK's RichMediaWebView.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView {
    public interface Callback {
        void onError();
    }
}
