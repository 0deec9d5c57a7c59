// Stand-in for RxJava 3's NotificationLite as the app's shrunk copy has it (ba.c_2), whose holder
// classes RxJava keeps package-private: queued terminal and disposable signals.
package ba;

public enum c_2 {
    COMPLETE;

    /** A queued disposable. */
    public static final class a_2 {
    }

    /** Holds a queued error. */
    public static final class b_2 {
        public final Throwable b;

        public b_2(Throwable b) {
            this.b = b;
        }
    }
}
