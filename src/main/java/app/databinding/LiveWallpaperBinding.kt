package app.databinding

import android.widget.FrameLayout
import android.widget.ImageView

/** Views of a live wallpaper pager page. */
class LiveWallpaperBinding(val root: FrameLayout, val loadingView: ImageView, val actionView: ImageView, val imageView: ImageView)
