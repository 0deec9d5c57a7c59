/*
 * Tests that SerializedObserver delivers onNext calls from two threads to one downstream Observer
 * one at a time, keeping each thread's order, and then ends with onComplete. After that terminal
 * signal, a late onNext is dropped and a late onError goes to the current thread's uncaught
 * exception handler instead of downstream. Recorder detects any delivery that starts while another
 * is still running.
 */
package ca

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class SerializedObserverTest {

    /** Records signals and notes any delivery that overlaps another. */
    private class Recorder : Observer<String> {
        val events: MutableList<String> = Collections.synchronizedList(ArrayList())
        val busy = AtomicBoolean()
        val overlapped = AtomicBoolean()

        private fun record(e: String) {
            // If busy is already true, another thread is inside record at the same moment, so the
            // overlap is flagged rather than prevented.
            if (!busy.compareAndSet(false, true)) overlapped.set(true)
            events.add(e)
            busy.set(false)
        }

        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: String) = record(t)
        override fun onError(e: Throwable) = record("error")
        override fun onComplete() = record("complete")
    }

    @Test
    fun keepsOrderAcrossThreadsAndStopsAfterTerminal() {
        val down = Recorder()
        val observer = SerializedObserver(down)
        observer.onSubscribe(Disposable.empty())
        val threads = (0..1).map { t ->
            Thread { repeat(2000) { observer.onNext("$t-$it") } }
        }
        threads.forEach { it.start() }
        threads.forEach { it.join() }
        observer.onComplete()

        // A second terminal signal goes to the global error handler, not downstream
        val lost = IllegalStateException("late")
        var reported: Throwable? = null
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The test's own thread handler captures the reported error. The finally block restores
        // the previous handler so later tests see the original.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported = e }
        try {
            observer.onNext("late")
            observer.onError(lost)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }

        assertFalse(down.overlapped.get())
        // 2 threads × 2000 onNext + 1 onComplete = 4001; neither the late onNext nor the late
        // onError may appear.
        assertEquals(4001, down.events.size)
        assertEquals("complete", down.events.last())
        for (t in 0..1) {
            // The threads interleave freely, so order is checked per thread by filtering on its
            // "t-" prefix.
            assertEquals((0 until 2000).map { "$t-$it" }, down.events.filter { it.startsWith("$t-") })
        }
        assertSame(lost, reported)
    }
}
