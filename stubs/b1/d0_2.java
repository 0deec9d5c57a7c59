// Stand-in for Facebook SDK's shrunk UserSettingManager (b1.d0_2): the auto-init and auto-log
// settings, and a cache that keeps the settings written to it.
package b1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class d0_2 {
    /** Whether the manager has been initialized. */
    public static final AtomicBoolean b = new AtomicBoolean(false);
    /** Auto-init setting. */
    public static final a_2 d = new a_2("auto_init");
    /** Auto-log-app-events setting. */
    public static final a_2 e = new a_2("auto_log_app_events");
    public static final d0_2 j = new d0_2();

    /** Settings written so far, by key. */
    public final Map<String, a_2> cache = new ConcurrentHashMap<>();

    /** Whether app events are logged automatically; true until set otherwise. */
    public static boolean c() {
        Boolean value = e.a;
        return value == null || value;
    }

    /** Initializes once. */
    public void e() {
        b.set(true);
    }

    /** Writes setting to the cache. */
    public void k(a_2 setting) {
        cache.put(setting.key, setting);
    }

    /** One user setting: a (value, null while unset) and b (when it was last set). */
    public static final class a_2 {
        public final String key;
        public Boolean a;
        public long b;

        a_2(String key) {
            this.key = key;
        }
    }
}
