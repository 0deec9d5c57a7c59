/*
 * Opens the About screen through MainActivity's settings entry and then its picker dialog, and
 * checks how selection works. Picking row n selects rows 0 through n and enables confirm; confirm
 * or cancel closes the dialog.
 */
package app.preview

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.SelectionAdapter
import com.Zenrofen.wallpaper.background.app.R
import com.Zenrofen.wallpaper.background.app.ui.idleUntil
import com.Zenrofen.wallpaper.background.app.ui.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    private fun openPicker(): Pair<AboutFragment, PickerDialogFragment> {
        val main = startMain()
        main.binding.llSettings.performClick()
        var about: AboutFragment? = null
        // Runs the looper until the fragment, found by its class-name tag, is visible.
        idleUntil {
            about = main.supportFragmentManager.findFragmentByTag(AboutFragment::class.java.name) as AboutFragment?
            about?.isVisible == true
        }
        assertEquals("1.0", about!!.requireView().findViewById<TextView>(R.id.tvVersion).text.toString())
        about!!.requireView().findViewById<TextView>(R.id.tvPick).performClick()
        var picker: PickerDialogFragment? = null
        idleUntil {
            // The picker is About's first child fragment; waiting ends once its dialog is showing.
            picker = about!!.childFragmentManager.fragments.firstOrNull() as PickerDialogFragment?
            picker?.dialog?.isShowing == true
        }
        return about!! to picker!!
    }

    private fun PickerDialogFragment.items() = requireView().findViewById<RecyclerView>(R.id.rvItems)

    private fun PickerDialogFragment.pick(n: Int) {
        // Waits until the row is laid out and has a view holder before clicking it.
        idleUntil { items().findViewHolderForAdapterPosition(n) != null }
        items().findViewHolderForAdapterPosition(n)!!.itemView.performClick()
        // Waits for layout and adapter updates to finish, so selected() reads the new state.
        idleUntil { !items().isComputingLayout && !items().hasPendingAdapterUpdates() }
    }

    /**
     * Reads the selected flag of the icons in all five rows; every row must be bound, or the !!
     * throws.
     */
    private fun PickerDialogFragment.selected() =
        (0 until 5).map { items().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.view.View>(R.id.ivIcon).isSelected }

    @Test
    fun pickerSelectsUpToTheChoiceEnablesConfirmAndCloses() {
        val (about, picker) = openPicker()
        val confirm = picker.requireView().findViewById<TextView>(R.id.tvConfirm)
        // With nothing picked yet, confirm is not clickable.
        assertFalse(confirm.isClickable)

        picker.pick(2)
        // Picking row 2 selects rows 0, 1 and 2.
        assertEquals(listOf(true, true, true, false, false), picker.selected())
        assertTrue(confirm.isClickable && confirm.isSelected)

        confirm.performClick()
        // Confirm closes the picker, leaving About with no child fragments.
        idleUntil { about.childFragmentManager.fragments.isEmpty() }

        // A second open checks that the picker opens again and that cancel also closes it.
        val (_, again) = openPicker()
        again.requireView().findViewById<TextView>(R.id.tvCancel).performClick()
        idleUntil { !again.isAdded }
    }

    @Test
    fun choosingALowerItemUnselectsTheRest() {
        val (_, picker) = openPicker()
        picker.pick(3)
        picker.pick(1)
        // The later, lower pick of 1 clears rows 2 and 3.
        assertEquals(listOf(true, true, false, false, false), picker.selected())
        // pairPos matches the selection: rows 0 through 1.
        assertEquals(0 to 1, (picker.items().adapter as SelectionAdapter).pairPos)
    }
}
