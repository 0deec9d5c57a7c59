/*
 * Stand-in for the GL layer texture of the app's GL wallpaper base: instead of uploading the
 * image and drawing a quad, it reads the image's size and keeps where the layer was last drawn.
 */
package w;

import android.graphics.BitmapFactory;

public class h_2 {
    public final String path;
    public int width;
    public boolean loaded;
    /** Shift of the last draw, as a fraction of the view. */
    public float x;
    public float y;

    public h_2(String path, float extraScale) {
        this.path = path;
    }

    /** Draws the layer shifted by (dx, dy); the image is read on the first draw. */
    public void a(float dx, float dy) {
        if (!loaded) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
            loaded = true;
        }
        x = dx;
        y = dy;
    }

    /** Releases the texture. */
    public void b() {
        loaded = false;
    }
}
