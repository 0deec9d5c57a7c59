/*
 * Modal picker dialog that lists items horizontally through a SelectionAdapter and reports a pair
 * of positions. Confirm starts disabled and is enabled by the adapter's callback; pressing it
 * reads the adapter's pairPos, passes both values to the listener and dismisses. Cancel just
 * dismisses. Views and the adapter are set up in onStart, so each start builds a fresh adapter and
 * turns Confirm off again.
 */
package app.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.gallery.SelectionAdapter
import databinding.PickerDialogBinding

/**
 * The listener defaults to a no-op that takes the two picked positions.
 */
class PickerDialogFragment(
    private var listener: (src: Int, to: Int) -> Unit = { _, _ -> }
) : DialogFragment() {

    private lateinit var binding: PickerDialogBinding

    private var adapter: SelectionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(2131558478, null, false)
        // Tracks which lookup is running so the exception names the first missing view. The views
        // checked at the third and fifth lookups are not kept in the binding.
        var missingId = 2131362465
        val rvItems = ViewBindings.findChildViewById<RecyclerView>(root, 2131362465)
        if (rvItems != null) {
            missingId = 2131362919
            val tvCancel = ViewBindings.findChildViewById<TextView>(root, 2131362919)
            if (tvCancel != null) {
                missingId = 2131362920
                if (ViewBindings.findChildViewById<TextView>(root, 2131362920) != null) {
                    missingId = 2131362926
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(root, 2131362926)
                    if (tvConfirm != null) {
                        missingId = 2131362916
                        if (ViewBindings.findChildViewById<TextView>(root, 2131362916) != null) {
                            val layout = root as ConstraintLayout
                            binding = PickerDialogBinding(layout, rvItems, tvCancel, tvConfirm)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        val dlg = dialog
        if (dlg != null) {
            // Neither outside touches nor the back key close the dialog, which leaves Cancel and
            // Confirm as the only ways out.
            dlg.setCanceledOnTouchOutside(false)
            dlg.setCancelable(false)
            val window = dlg.window
            if (window != null) {
                val params = window.attributes
                params.gravity = Gravity.CENTER
                // Wrap-content size with centered gravity, together with the transparent,
                // padding-free decor view below, leaves only the inflated layout visible instead
                // of the default dialog frame.
                params.width = LayoutParams.WRAP_CONTENT
                params.height = LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
            dlg.window!!.decorView.apply {
                setPadding(0, 0, 0, 0)
                background = ColorDrawable(Color.TRANSPARENT)
            }
        }
        // The callback runs when the adapter reports a selection and turns Confirm on; until then,
        // the reset at the end of onStart keeps it off.
        adapter = SelectionAdapter(requireContext()) {
            binding.tvConfirm.run {
                isSelected = true
                isClickable = true
            }
        }
        binding.rvItems.run {
            this.adapter = this@PickerDialogFragment.adapter!!
            layoutManager = LinearLayoutManager(requireContext()).also {
                it.orientation = RecyclerView.HORIZONTAL
            }
        }
        binding.tvCancel.setOnClickListener {
            this.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // pairPos is destructured into its first two components, which are passed as src and
            // to.
            val (src, to) = adapter!!.pairPos
            listener(src, to)
            dismiss()
        }
        // Confirm stays unselected and unclickable until the adapter reports a selection through
        // its callback. Set after the click listener, which makes the view clickable again.
        binding.tvConfirm.run {
            isSelected = false
            isClickable = false
        }
    }

}
