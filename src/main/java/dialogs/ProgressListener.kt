/*
 * Feeds download events into its ProgressDialog: a single url shows continuous progress, while
 * several urls advance in equal steps as each one finishes.
 */
package dialogs

import download.DownloadListener
import scheduler.UiScheduler

class ProgressListener(val dialog: ProgressDialog) : DownloadListener {

    override fun onStart(url: String) {
        if (dialog.isShowing) {
            dialog.dismiss()
            dialog.onFinished?.invoke()
        }
    }

    override fun onProgress(url: String, progress: Float) {
        if (dialog.urls.size == 1 && dialog.isShowing) {
            // progress is treated as a fraction, so 0.375 sets the bar to 37.5 and the text to
            // 37%.
            dialog.binding.progressBar.progress = progress * 100
            dialog.binding.percentText.text = (progress * 100).toInt().toString() + "%"
        }
    }

    override fun onFinish(url: String) {
        if (dialog.urls.size > 1) {
            if (dialog.isShowing) {
                // Each finished file adds an equal share; the last one fills the bar
                val percent = if (dialog.completedCount.get() < dialog.urls.size - 1) {
                    (100 / dialog.urls.size) * dialog.completedCount.get() + (100 / dialog.urls.size)
                } else {
                    100
                }
                // With 3 urls, finishes seen at counts 0, 1 and 2 give 33%, 66% and 100%, because
                // 100 / 3 rounds down to 33.
                dialog.binding.progressBar.progress = percent.toFloat()
                dialog.binding.percentText.text = "$percent%"
            }
        }

        // Counted even when the dialog is hidden; the last finish closes it after 400 ms.
        dialog.completedCount.incrementAndGet()
        if (dialog.completedCount.get() >= dialog.urls.size && dialog.isShowing) {
            UiScheduler.runDelayed(400L) { dialog.dismiss() }
        }
    }

    override fun onFail(url: String) {}
}
