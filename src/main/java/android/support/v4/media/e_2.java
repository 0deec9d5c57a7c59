package android.support.v4.media;

/** Outlined smoothing step: moves {@code c} toward the new value {@code a} by {@code f} of the gap {@code a - b}. */
public final class e_2 {
    public static float i(float a, float b, float f, float c) {
        return c + (a - b) * f;
    }
}
