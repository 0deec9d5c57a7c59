// Stand-in for the shrunk Consumer of a bundled Rx library (v9.b_2).
package v9;

public interface b_2<T> {
    void accept(T t);
}
