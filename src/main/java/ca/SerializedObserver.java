/*
 * Wraps an observer so its onNext, onError and onComplete run one at a time even when called from
 * several threads. The first caller to find emitting clear delivers directly; callers arriving
 * meanwhile leave their signal in queue, and the delivering thread drains queue after its own
 * onNext. onSubscribe has to come first, since dispose, isDisposed and the null path of onNext use
 * upstream. After done, onNext and onComplete are dropped and onError goes to RxJavaPlugins.
 */
package ca;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Serializes signals to the downstream observer. emitting is set while one thread is delivering;
 * others add to queue. done stops any further delivery.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public Disposable upstream;

    public boolean emitting;
    public ba.a_2<Object> queue;

    /**
     * Volatile so the unlocked checks at the start of each signal see a terminal state set under
     * the lock by another thread.
     */
    public volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable next) {
        boolean valid = false;
        // A null disposable is reported to RxJavaPlugins and downstream is never subscribed.
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
        } else if (upstream != null) {
            next.dispose();
            RxJavaPlugins.onError(new ProtocolViolationException("A second disposable was handed to a slot that holds one."));
        } else {
            valid = true;
        }
        if (valid) {
            upstream = next;

            // The upstream is stored before downstream sees this, so an early dispose() finds it.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        // Set before disposing upstream so signals arriving meanwhile are dropped.
        done = true;
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        // Unlocked fast path; the check is repeated under the lock because another thread may end
        // the stream in between.
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is emitting, so completion is queued behind the pending items.
            if (emitting) {
                ba.a_2<Object> q = queue;
                if (q == null) {
                    q = new ba.a_2<>();
                    queue = q;
                }
                // done stays clear here, so later onNext calls are still queued; the drain stops
                // at this marker, so they never reach downstream.
                q.a(ba.c_2.COMPLETE);
                return;
            }
            // Both flags stay set from here, so every later signal returns at its done check and
            // no drain starts again.
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal signal is not delivered downstream. It goes to the global error
        // handler.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean report;
        synchronized (this) {
            if (done) {
                // Another thread ended the stream between the unlocked check and the lock, so this
                // error goes to RxJavaPlugins as well.
                report = true;
            } else {
                if (emitting) {
                    // done is set at once so later onNext and onComplete calls return without
                    // queuing.
                    done = true;
                    ba.a_2<Object> q = queue;
                    if (q == null) {
                        q = new ba.a_2<>();
                        queue = q;
                    }
                    Object err = new ba.c_2.b_2(t);

                    // the error replaces the first queued item
                    q.a[0] = err;
                    return;
                }
                done = true;
                emitting = true;
                report = false;
            }
        }
        if (report) {
            RxJavaPlugins.onError(t);
            return;
        }
        // Called outside the lock so downstream code never runs while other threads wait to queue.
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        if (t == null) {
            // Null items end the stream, and the upstream is disposed first.
            upstream.dispose();
            onError(new NullPointerException("onNext called with a null value. Null values are generally not allowed in 3.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ba.a_2<Object> q = queue;
                if (q == null) {
                    q = new ba.a_2<>();
                    queue = q;
                }
                q.a(t);
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock; signals arriving meanwhile are queued because emitting is
        // set.
        downstream.onNext(t);

        // Drains what other threads queued during delivery. emitting is cleared only once the queue
        // is empty, under the lock.
        for (; ; ) {
            ba.a_2<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // The queue is detached under the lock and delivered outside it, while new
                // arrivals start a fresh queue.
                queue = null;
            }

            Observer<? super T> observer = downstream;
            Object v;
            boolean stop = false;
            // the queue is a chain of arrays of four items, the fifth slot links to the next array
            Object[] array = q.a;
            if (array != null)
                outer:
                do {
                    // An empty slot ends the scan of this array early, and the loop then follows
                    // slot 4 to the next one.
                    for (int i = 0; i < 4; i++) {
                        v = array[i];
                        if (v != null) {
                            if (v == ba.c_2.COMPLETE) {
                                observer.onComplete();
                                stop = true;
                                break outer;
                            }
                            if (v instanceof ba.c_2.b_2) {
                                observer.onError(((ba.c_2.b_2) v).b);
                                stop = true;
                                break outer;
                            }
                            if (v instanceof ba.c_2.a_2) {
                                observer.onSubscribe(null);
                                continue;
                            }
                            // Any other non-null value is an item and goes to onNext in queue
                            // order.
                            @SuppressWarnings("unchecked")
                            T tmut = (T) v;
                            observer.onNext(tmut);
                        } else {
                            break;
                        }
                    }
                    array = (Object[]) array[4];
                } while (array != null);

            // After a terminal signal emitting stays set, so nothing else is emitted.
            if (stop) {
                return;
            }
        }
    }
}
