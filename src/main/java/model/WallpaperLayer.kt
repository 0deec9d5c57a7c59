/*
 * Serializable holder of three layer paths, each "" until set.
 */
package model

import java.io.Serializable

/**
 * The three picture layers of a 3D wallpaper, back to front.
 */
class WallpaperLayer : Serializable {
    var layer1: String = ""
    var layer2: String = ""
    var layer3: String = ""
}
