/*
 * Adapts an RxJava Unit consumer, such as a click stream, into a callback receiving the fixed
 * view.
 */
package app.wallpaper

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class ClickAdapter<T>(val callback: (View) -> Unit, val view: View) : Consumer<Unit> {
    override fun accept(t: Unit) {
        callback.invoke(view)
    }

}
