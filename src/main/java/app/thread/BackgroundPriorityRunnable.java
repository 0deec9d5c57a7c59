/*
 * Wraps a task so the thread running it first drops to Android's background priority.
 */
package app.thread;

import android.os.Process;

public final class BackgroundPriorityRunnable implements Runnable {
    public final Runnable runnable;

    public BackgroundPriorityRunnable (Runnable runnable) { this.runnable = runnable;}

    @Override
    public final void run() {
        // Nothing restores the old priority, so it stays lowered after the wrapped task returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
