/*
 * Wraps the three views of fragment_wallpaper that callers use: the root frame, its
 * SmartRefreshLayout and its RecyclerView, found by ID when inflate runs.
 */
package com.Zenrofen.wallpaper.background.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.Zenrofen.wallpaper.background.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Views of fragment_wallpaper.
 */
class FragmentWallpaperBinding(
    val root: FrameLayout,
    val refreshLayout: SmartRefreshLayout,
    val recyclerView: RecyclerView
) {
    companion object {
        /** Inflates fragment_wallpaper and binds it, failing on the first required view that is missing. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWallpaperBinding {
            // The parent only supplies layout params here; the view is added to it by hand, and
            // only when attachToParent is set and parent is not null.
            val root = inflater.inflate(R.layout.fragment_wallpaper, parent, false)
            if (attachToParent) parent?.addView(root)
            // Holds the ID being looked up, so the message names the first one missing; a layout
            // without recyclerView reports that ID.
            var missingId = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(root, R.id.refreshLayout)
            if (refreshLayout != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
                if (recyclerView != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // FrameLayout.
                    return FragmentWallpaperBinding(root as FrameLayout, refreshLayout, recyclerView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }
}
