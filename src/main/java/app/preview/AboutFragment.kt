/*
 * Builds the about screen by binding its inflated layout by hand. It then shows the app's version
 * name and wires two buttons: one passes a back press to the host activity, and the other opens a
 * PickerDialogFragment whose listener ignores the chosen pair.
 */
package app.preview

import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.Zenrofen.wallpaper.background.app.MyApp
import databinding.AboutBinding

class AboutFragment : BaseFragment() {

    /**
     * Does nothing with the two positions, so confirming in a picker opened from this screen only
     * closes the dialog.
     */
    private object IntPairIgnorer : (Int, Int) -> Unit {
        override fun invoke(p1: Int, p2: Int) {
        }
    }

    private lateinit var binding: AboutBinding

    override fun createContentView(): View {
        val root = layoutInflater.inflate(2131558479, null, false)
        // Holds the ID of the lookup in progress, so a null result makes the exception name the
        // first missing view. The third view is only checked for presence and is not kept.
        var missingId = 2131362924
        val tvPick = ViewBindings.findChildViewById<TextView>(root, 2131362924)
        if (tvPick != null) {
            missingId = 2131362927
            val tvBack = ViewBindings.findChildViewById<TextView>(root, 2131362927)
            if (tvBack != null) {
                missingId = 2131362916
                if (ViewBindings.findChildViewById<TextView>(root, 2131362916) != null) {
                    missingId = 2131362917
                    val tvVersion = ViewBindings.findChildViewById<TextView>(root, 2131362917)
                    if (tvVersion != null) {
                        val layout = root as LinearLayout
                        binding = AboutBinding(layout, tvPick, tvBack, tvVersion)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onContentReady() {
        binding.tvVersion.text = try {
            val pm = MyApp.app.packageManager
            val packageInfo = pm.getPackageInfo(MyApp.app.packageName, 0)
            // Falls back to an empty string when the version name is null or the package lookup
            // throws.
            packageInfo?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        binding.tvBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.tvPick.setOnClickListener {
            PickerDialogFragment(IntPairIgnorer).show(childFragmentManager, null)
        }
    }
}
