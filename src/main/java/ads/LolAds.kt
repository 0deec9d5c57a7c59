/*
 * Static helpers for the ad code: placementConfig builds a new AdConfig on every call, and onClick
 * ties a view's clicks to a ClickAdapter.
 */
package ads

import android.view.View
import app.wallpaper.ClickAdapter
import config.AdConfig
import prefs.PrefKeys
import util.ConfigStore

/**
 * The ad library's shared helpers: two debug flags (on until MyApp's start-up clears them), a
 * placement's config, and click handling.
 */
object LolAds {
    /** Turns the ad library's debug logging on. */
    @JvmField
    var debug = true

    @JvmField
    var f = true

    /** The config of place, read under its key PrefKeys.keyFormat from the current ad config. */
    @JvmStatic
    fun placementConfig(place: String): AdConfig = AdConfig(ConfigStore.config.optJSONObject(String.format(PrefKeys.keyFormat, place)))

    /** Runs onClick with the view on each click. */
    @JvmStatic
    fun onClick(view: View, onClick: (View) -> Unit) {
        // One adapter per call, shared by every later click; a newer listener set on the view
        // replaces this one.
        val adapter = ClickAdapter<Unit>(onClick, view)
        view.setOnClickListener { adapter.accept(Unit) }
    }
}
