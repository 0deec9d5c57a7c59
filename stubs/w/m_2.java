/* Stand-in for the GL base's EGL config chooser; without EGL it only keeps the client version. */
package w;

public class m_2 {
    public final int a;

    public m_2(int version) {
        a = version;
    }
}
