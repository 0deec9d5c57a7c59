/*
 * TabFragmentFactory picks a type by its ordinal, and WallpaperViewModel maps each type to its
 * item list.
 */
package app.model

/**
 * The home list types in tab order. tag equals ordinal, which WallpaperFragment stores and reads
 * back. TYPE_4KHD opens the 4D preview, TYPE_DOWN_LOAD the live one, TYPE_4K the 4K one.
 */
enum class WallpaperTypes(val tag: Int) {
    TYPE_4KHD(0),
    TYPE_DOWN_LOAD(1),
    TYPE_4K(2)
}
