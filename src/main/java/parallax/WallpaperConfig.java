/*
 * Plain holder filled one entry at a time. addImage and addFactor create their list on first use,
 * so a list stays null until something is added to it.
 */
package parallax;

import java.util.ArrayList;
import java.util.List;

/**
 * One layered wallpaper: image paths back to front with one shift factor each. A distance of 0 and
 * a negative extraScale mean "not set"; the engine then uses its own defaults.
 */
public class WallpaperConfig {
    public List<String> images;
    public List<Float> factors;
    /**
     * The field default of 0 counts as unset.
     */
    public int distance;
    public float extraScale = -1f;

    public void addImage(String path) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(path);
    }

    public void addFactor(float factor) {
        if (factors == null) {
            factors = new ArrayList<>();
        }
        factors.add(factor);
    }
}
