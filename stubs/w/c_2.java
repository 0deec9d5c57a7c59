/* Stand-in for the GL base's EGL window surface factory; without EGL there is nothing to make. */
package w;

public class c_2 {
}
