// Stand-in for the shrunk reactive-streams Observer of a bundled Rx library (s9.c_2).
package s9;

import t9.b_2;

public interface c_2<T> {
    /** Receives the upstream's disposable before any other signal. */
    void a(b_2 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
