// Stand-in for Facebook SDK's shrunk CrashShieldHandler (t1.a_2): keeps the objects that crashed.
package t1;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private a_2() {
    }

    /** Whether obj has crashed before. */
    public static boolean b(Object obj) {
        return crashing.contains(obj);
    }

    /** Records that obj crashed with t. */
    public static void a(Object obj, Throwable t) {
        crashing.add(obj);
    }
}
