package app.wallpaper

import android.view.View
import v9.b_2

/**
 * Each accept() ignores its value and calls callback with the view given here.
 */
class ClickAdapter<T>(val callback: (View) -> Unit, val view: View) : b_2<Unit> {
    override fun accept(t: Unit) {
        callback.invoke(view)
    }

}
