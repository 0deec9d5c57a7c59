/* Stand-in for the GL base's EGL context factory; without EGL it only keeps the client version. */
package w;

public class b_2 {
    public final int a;

    public b_2(int version) {
        a = version;
    }
}
