package app.databinding

import android.widget.FrameLayout
import android.widget.ImageView

/** Views of a wallpaper pager page. */
class WallpaperBinding(val root: FrameLayout, val loadingView: ImageView, val imageView: ImageView)
