// Stand-in for the shrunk global error hook of a bundled Rx library (da.a_2): errors that cannot be
// delivered go to the calling thread's uncaught-exception handler.
package da;

public final class a_2 {
    private a_2() {
    }

    public static void a(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
