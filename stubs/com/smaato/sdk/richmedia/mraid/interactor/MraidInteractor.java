// Stand-in for the Smaato SDK's MraidInteractor: each static call hands its argument on to the callback.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;

public class MraidInteractor {
    public static void g(Rect rect, Callback callback) {
        callback.processResize(rect);
    }

    public static void f(MraidOrientationProperties properties, Callback callback) {
        callback.processOrientationChange(properties);
    }

    public static void H(Callback callback) {
        callback.processClose();
    }

    public static void r(Callback callback) {
        callback.processExpand();
    }

    public interface Callback {
        void processResize(Rect rect);

        void processOrientationChange(MraidOrientationProperties properties);

        void processClose();

        void processExpand();

        void processRestoreOriginalOrientation();

        void processLoadCompleted();

        void processVisibilityParamsCheck();
    }
}
