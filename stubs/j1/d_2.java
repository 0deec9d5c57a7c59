// Stand-in for Facebook SDK's shrunk AppEventsLogger activation (j1.d_2): keeps the activated
// application and id.
package j1;

import android.app.Application;

public final class d_2 {
    public static volatile Application application;
    public static volatile String applicationId;

    private d_2() {
    }

    /** Activates app-event logging for application under applicationId. */
    public static void b(Application application, String applicationId) {
        d_2.application = application;
        d_2.applicationId = applicationId;
    }
}
