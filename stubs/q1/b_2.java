// Stand-in for Facebook SDK's shrunk ExceptionAnalyzer (q1.b_2): keeps the throwables it is given.
package q1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 {
    public static final List<Throwable> analyzed = new CopyOnWriteArrayList<>();

    private b_2() {
    }

    public static void a(Throwable t) {
        if (t != null) {
            analyzed.add(t);
        }
    }
}
