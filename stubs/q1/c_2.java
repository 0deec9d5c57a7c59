// Stand-in for Facebook SDK's shrunk InstrumentData (q1.c_2): a crash report of one type; b()
// saves it into saved.
package q1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class c_2 {
    public static final List<c_2> saved = new CopyOnWriteArrayList<>();

    public final Throwable error;
    public final a_2 type;

    public c_2(Throwable error, a_2 type) {
        this.error = error;
        this.type = type;
    }

    public void b() {
        saved.add(this);
    }

    /** Report types. */
    public enum a_2 {
        CrashShield
    }
}
