// Stand-in for the shrunk append-only linked array list of a bundled Rx library (ba.a_2): arrays
// of four items, the fifth slot links to the next array.
package ba;

public class a_2<T> {
    /** The head array. */
    public final Object[] a = new Object[5];
    private Object[] tail = a;
    private int offset;

    /** Appends value after the items added so far. */
    public void a(T value) {
        if (offset == 4) {
            Object[] next = new Object[5];
            tail[4] = next;
            tail = next;
            offset = 0;
        }
        tail[offset++] = value;
    }
}
