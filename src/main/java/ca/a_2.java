package ca;

import s9.c_2;

import t9.b_2;

/**
 * Serializes signals to the downstream observer. d is set while one thread is delivering; others
 * queue into e. f stops any further delivery.
 */
public final class a_2<T> implements c_2<T>, b_2 {
    public final c_2<? super T> b;
    public b_2 c;

    public boolean d;
    public ba.a_2<Object> e;

    public volatile boolean f;

    public a_2(c_2<? super T> downstream) {
        this.b = downstream;
    }

    @Override
    public void a(b_2 next) {
        boolean valid = false;
        if (next == null) {
            da.a_2.a(new NullPointerException("next is null"));
        } else if (c != null) {
            next.dispose();
            da.a_2.a(new u9.c_2());
        } else {
            valid = true;
        }
        if (valid) {
            c = next;

            // The upstream is stored before downstream sees this, so an early dispose() finds it.
            b.a(this);
        }
    }

    @Override
    public void dispose() {
        // Set before disposing upstream so signals arriving meanwhile are dropped.
        f = true;
        c.dispose();
    }

    @Override
    public void onComplete() {
        if (f) {
            return;
        }
        synchronized (this) {
            if (f) {
                return;
            }
            // Another thread is emitting, so completion is queued behind the pending items.
            if (d) {
                ba.a_2<Object> q = e;
                if (q == null) {
                    q = new ba.a_2<>();
                    e = q;
                }
                q.a(ba.c_2.COMPLETE);
                return;
            }
            f = true;
            d = true;
        }

        b.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal signal is not delivered downstream. It goes to the global error
        // handler.
        if (f) {
            da.a_2.a(t);
            return;
        }
        boolean report;
        synchronized (this) {
            if (f) {
                report = true;
            } else {
                if (d) {
                    f = true;
                    ba.a_2<Object> q = e;
                    if (q == null) {
                        q = new ba.a_2<>();
                        e = q;
                    }
                    Object err = new ba.c_2.b_2(t);

                    // the error replaces the first queued item
                    q.a[0] = err;
                    return;
                }
                f = true;
                d = true;
                report = false;
            }
        }
        if (report) {
            da.a_2.a(t);
            return;
        }
        b.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (f) {
            return;
        }

        if (t == null) {
            // Null items end the stream, and the upstream is disposed first.
            c.dispose();
            onError(new NullPointerException("onNext called with a null value. Null values are generally not allowed in 3.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (f) {
                return;
            }
            if (d) {
                ba.a_2<Object> q = e;
                if (q == null) {
                    q = new ba.a_2<>();
                    e = q;
                }
                q.a(t);
                return;
            }
            d = true;
        }

        b.onNext(t);

        // Drains what other threads queued during delivery. d is cleared only once the queue is
        // empty, under the lock.
        for (; ; ) {
            ba.a_2<Object> q;
            synchronized (this) {
                q = e;
                if (q == null) {
                    d = false;
                    return;
                }
                e = null;
            }

            c_2<? super T> observer = b;
            Object v;
            boolean stop = false;
            // the queue is a chain of arrays of four items, the fifth slot links to the next array
            Object[] array = q.a;
            if (array != null)
                outer:
                do {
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
                                observer.a(null);
                                continue;
                            }
                            @SuppressWarnings("unchecked")
                            T tmut = (T) v;
                            observer.onNext(tmut);
                        } else {
                            break;
                        }
                    }
                    array = (Object[]) array[4];
                } while (array != null);

            // After a terminal signal d stays set, so nothing else is emitted.
            if (stop) {
                return;
            }
        }
    }
}
