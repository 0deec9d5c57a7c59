package com.facebook.appevents

import android.view.View
import app.wallpaper.ClickAdapter
import config.AdConfig
import prefs.PrefKeys
import util.ConfigStore

/**
 * The ad library's shared helpers: the debug flags g and f (on until MyApp's start-up clears
 * them), a placement's config, and click handling.
 */
object s_2 {
    @JvmField
    var g = true

    @JvmField
    var f = true

    /** The config of place, read under its key PrefKeys.keyFormat from the current ad config. */
    @JvmStatic
    fun r(place: String): AdConfig = AdConfig(ConfigStore.config.optJSONObject(String.format(PrefKeys.keyFormat, place)))

    /** Runs onClick with the view on each click. */
    @JvmStatic
    fun x(view: View, onClick: (View) -> Unit) {
        val adapter = ClickAdapter<Unit>(onClick, view)
        view.setOnClickListener { adapter.accept(Unit) }
    }
}
