package app.databinding

import android.widget.ImageView
import androidx.cardview.widget.CardView

/**
 * Views of the card layout.
 */
class CardBinding(
    val root: CardView,
    val loadingView: ImageView,
    val imageView: ImageView
)
