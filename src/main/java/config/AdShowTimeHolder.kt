/*
 * lastShowTime is 0 until a show is recorded, so AdUtils.canShowAd passes at first.
 */
package config

/**
 * When the last full-screen ad was shown, for the minimum interval between shows.
 */
object AdShowTimeHolder {
    @Volatile
    var lastShowTime = 0L
}
