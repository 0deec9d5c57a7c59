/*
 * Mutable global key parts; the default format "%1$s" leaves a place name unchanged.
 */
package prefs

/**
 * Key of a placement in the ad config: String.format(keyFormat, place), e.g. "Wallpaper_inst_splash".
 * MyApp sets both from AdConfig.configPrefix.
 */
object PrefKeys {
    var keyPrefix = ""
    var keyFormat = "%1\$s"
}
