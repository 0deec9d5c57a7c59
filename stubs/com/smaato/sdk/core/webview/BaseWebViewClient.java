// Stand-in for the Smaato SDK's BaseWebViewClient.
package com.smaato.sdk.core.webview;

public class BaseWebViewClient {
    public interface WebViewClientCallback {
        void onRenderProcessGone();
    }
}
