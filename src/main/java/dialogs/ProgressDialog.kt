/*
 * Shows one progress dialog for downloading a list of urls and drives it through ProgressListener.
 * Building the dialog runs the caller's setup block, which assigns the callbacks. When the dialog
 * is shown, applyWidth registers one DownloadTask per url in the shared DownloadRegistry, each
 * reporting to a ProgressListener bound to this dialog, and then starts them all after a short
 * delay. The listener advances completedCount and the bar, and dismisses the dialog once every url
 * has finished.
 */
package dialogs

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import ads.LolAds
import databinding.ProgressDialogBinding
import download.DownloadPaths
import download.DownloadRegistry
import download.DownloadRequest
import download.DownloadTask
import scheduler.UiScheduler
import storage.StorageUtils
import java.util.concurrent.atomic.AtomicInteger

class ProgressDialog(
    ctx: Context,
    urls: ArrayList<String>,
    val tag: String,
    val title: String,
    setup: ProgressDialog.() -> Unit
) : ScaledWidthDialog(ctx) {

    companion object {
        private const val START_INDEX = 0
    }

    /**
     * ProgressListener uses its size to choose between per-file progress for one url and equal
     * shares per finished file for several urls.
     */
    val urls: List<String> = urls

    /**
     * Counts finished downloads; it is reset to zero just before the tasks start and compared
     * against urls.size to decide when to close the dialog.
     */
    var completedCount = AtomicInteger(START_INDEX)

    var onFinished: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null
    lateinit var binding: ProgressDialogBinding

    init {
        setup()
    }

    override fun createContentView(): FrameLayout {
        val view = LayoutInflater.from(ctx).inflate(2131558475, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362147
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, 2131362147)
        if (ivClose != null) {
            missingId = 2131362443
            val progressBar = ViewBindings.findChildViewById<RoundCornerProgressBar>(view, 2131362443)
            if (progressBar != null) {
                missingId = 2131362913
                val percentText = ViewBindings.findChildViewById<TextView>(view, 2131362913)
                if (percentText != null) {
                    missingId = 2131362916
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362916)
                    if (titleText != null) {
                        binding = ProgressDialogBinding(view as FrameLayout, ivClose, progressBar, percentText, titleText)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun applyWidth() {
        super.applyWidth()
        // Back presses and outside taps cannot close it, so it ends only through the close icon or
        // a dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        if (!TextUtils.isEmpty(title)) {
            binding.titleText.text = title
        }

        // Closing pauses this dialog's downloads; their part files keep the offsets to resume from.
        LolAds.onClick(binding.ivClose) { urls.forEach { DownloadRegistry.instance.tasks[it]?.pause() }; dismiss() }
        // Callers use onCancel as "the dialog went away", however it was closed.
        setOnDismissListener { onCancel?.invoke() }

        binding.progressBar.progress = START_INDEX.toFloat()
        urls.forEach { u ->
            val registry = DownloadRegistry.instance
            // Tasks are keyed by url, so a repeated url replaces the earlier task; the file name
            // comes from StorageUtils.fileName with this dialog's tag.
            registry.tasks[u] = DownloadTask(
                DownloadRequest(
                    u,
                    DownloadPaths.downloadDir,
                    StorageUtils.fileName(u, tag)
                ),
                ProgressListener(this)
            )
        }

        UiScheduler.runDelayed(200L) {
            completedCount.set(START_INDEX)
            // Shows 0% at the start; urls must not be empty here, because the percentage divides
            // by its size.
            binding.percentText.text = "${(START_INDEX * 100) / urls.size}%"
            // The tasks start once the count and text are reset, so no early finish is lost.
            urls.forEach { DownloadRegistry.instance.tasks[it]?.start() }
        }
    }
}
