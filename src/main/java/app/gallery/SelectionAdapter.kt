/*
 * Renders a fixed row of five icons in which every icon up to selectedPosition is marked selected.
 * Each bind attaches a SelectionClickListener that holds this adapter and the bound position.
 * pairPos reports the selection as a range that always starts at 0.
 */
package app.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.Zenrofen.wallpaper.background.app.R
import app.databinding.SelectionBinding
import app.preview.TabSelectionUpdater

class SelectionAdapter(
    private val context: Context,
    selectionListener: TabSelectionUpdater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means nothing is picked, and binding then leaves each icon's selected state as it was.
     */
    var selectedPosition: Int? = null
    /**
     * Holds the TabSelectionUpdater from the constructor as a plain (Int) -> Unit, and it can be
     * replaced later.
     */
    var selectionListener: (Int) -> Unit = selectionListener

    /**
     * The picked range, first to last selected position, that the picker's confirm hands on.
     */
    val pairPos: Pair<Int, Int>
        get() = Pair(0, selectedPosition ?: -1)


    @SuppressLint("NotifyDataSetChanged")
    inner class SelectionHolder(val binding: SelectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SelectionHolder
        // With selectedPosition 2, icons 0, 1 and 2 are selected while 3 and 4 are not, and
        // pairPos is then (0, 2), or (0, -1) while the value is null.
        selectedPosition?.let { holder.binding.iconView.setSelected(position <= it) }
        holder.binding.itemLayout.setOnClickListener(SelectionClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.selection, parent, false)
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362128)
        if (iconView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362128))
        }
        // The root layout doubles as the clickable item view.
        return SelectionHolder(SelectionBinding(layout, layout, iconView))
    }

    override fun getItemCount(): Int {
        // A fixed count that does not depend on any data.
        return 5
    }
}
