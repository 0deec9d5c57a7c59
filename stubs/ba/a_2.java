// Stand-in for RxJava 3's AppendOnlyLinkedArrayList as the app's shrunk copy has it (ba.a_2), whose
// head array RxJava keeps package-private: arrays of four items, the fifth slot links to the next.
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
