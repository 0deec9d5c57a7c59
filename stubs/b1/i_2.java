// Stand-in for Facebook SDK's shrunk FacebookSdk (b1.i_2): keeps the application id, the context
// it was initialized with and the auto-log flag.
package b1;

import android.content.Context;

public final class i_2 {
    /** Application id. */
    public static volatile String c;
    /** Auto-log-app-events flag. */
    public static volatile boolean s;
    private static volatile Context context;

    private i_2() {
    }

    /** Initializes the SDK with the application context of ctx. */
    public static void l(Context ctx) {
        // Only stores the context; FacebookSdk's initialize also reads manifest settings.
        context = ctx.getApplicationContext();
    }

    public static Context b() {
        return context;
    }

    public static String c() {
        return c;
    }
}
