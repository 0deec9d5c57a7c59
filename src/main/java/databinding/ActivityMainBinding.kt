/*
 * Holds activity_main's root with the home and settings tab views and the content container.
 * inflate checks every ID first and only then fetches the views, so a missing one fails before a
 * binding is made.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.Zenrofen.wallpaper.background.app.R

/**
 * Views of activity_main.
 */
class ActivityMainBinding(
    val root: LinearLayout,
    val llHome: LinearLayout,
    val ivHome: ImageView,
    val tvHome: TextView,
    val llSettings: LinearLayout,
    val ivSettings: ImageView,
    val tvSettings: TextView,
    val mainContainer: FrameLayout
) {
    companion object {
        /** Inflates activity_main and binds it, failing on the first required view that is missing. */
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // No parent is given, so the root's layout_* attributes are ignored and the caller
            // must attach root itself.
            val root = inflater.inflate(R.layout.activity_main, null, false)
            val ids = intArrayOf(R.id.llHome, R.id.ivHome, R.id.tvHome, R.id.llSettings, R.id.ivSettings,
                R.id.tvSettings, R.id.mainContainer)
            for (id in ids) {
                if (ViewBindings.findChildViewById<android.view.View>(root, id) == null) {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
            // Each view is found again here; the cast throws ClassCastException if the root is not
            // a LinearLayout.
            return ActivityMainBinding(root as LinearLayout, root.findViewById(R.id.llHome), root.findViewById(R.id.ivHome),
                root.findViewById(R.id.tvHome), root.findViewById(R.id.llSettings), root.findViewById(R.id.ivSettings),
                root.findViewById(R.id.tvSettings), root.findViewById(R.id.mainContainer))
        }
    }
}
