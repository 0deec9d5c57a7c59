// Stand-in for the Smaato SDK's ProcessLifecycleOwner: keeps the handler given to it.
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

public class ProcessLifecycleOwner {
    public volatile Handler handler;

    public static void b(ProcessLifecycleOwner owner, Handler handler) {
        owner.handler = handler;
    }

    public interface Listener {
        void onFirstActivityStarted();
    }
}
