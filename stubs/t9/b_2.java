// Stand-in for the shrunk Disposable of a bundled Rx library (t9.b_2).
package t9;

public interface b_2 {
    void dispose();
}
