/*
 * Shows a splash screen, starts loading ads and runs a SplashFlow countdown in lifecycleScope
 * whose handlers depend on connectivity. With a connected network it counts countdownSeconds using
 * the splash start, tick and end handlers, each bound to this activity. Without one it shows a
 * toast and runs a count of 2 with empty start and tick lambdas and an end that finishes the
 * activity. showAd shows a placement with SplashAdCallback bound to the given activity.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.Zenrofen.wallpaper.background.app.R
import com.google.android.material.card.MaterialCardView

import app.ads.AdWrapper
import app.preview.BaseActivity
import app.preview.SplashAdCallback
import app.preview.SplashCountdownEndHandler
import app.preview.SplashCountdownTickHandler
import app.preview.SplashCountdownStartHandler

import timer.SplashFlow

import kotlinx.coroutines.launch

class SplashTepActivity : BaseActivity() {
    val tag = "--ting--"
    /**
     * Count passed to SplashFlow on the connected path; the offline path uses 2 instead.
     */
    var countdownSeconds = 12
    var firstRun = true

    // Inflates the layout, failing on the first required view that is missing.
    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131558432, null, false)
        // missingId follows the view being looked up, so the exception names the one that is
        // absent; found views are only checked, not kept.
        var missingId = R.id.image
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image) != null) {
            missingId = 2131362443
            if (ViewBindings.findChildViewById<ProgressBar>(view, 2131362443) != null) {
                return view as FrameLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    companion object {
        const val DEFAULT_COUNT = 0

        @JvmStatic
        fun showAd(activity: SplashTepActivity, placement: String) {
            AdWrapper.instance.showAd(activity, placement, SplashAdCallback(activity))
        }

    }

    override fun onSetupComplete() {
        AdWrapper.instance.loadAllPlacements(this)

        val connectMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active; a network that exists but is not
        // connected also takes the offline path.
        val activeNetwork = connectMgr.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            val count = countdownSeconds

            val start = SplashCountdownStartHandler(this)
            val next = SplashCountdownTickHandler(this)
            val end = SplashCountdownEndHandler(this)

            // Launched in lifecycleScope, so the countdown is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch(block = SplashFlow(count, start, end, next))
            return
        } else {
            Toast.makeText(this, "Please check the network connection and try again. The app will be exited soon.", Toast.LENGTH_SHORT).show()
            val start = StartLambda
            val next = NextLambda
            val finish: () -> Unit = {
                this.finish()
            }
            // A count of 2 gives the toast time to be seen before the end lambda closes the
            // activity.
            lifecycleScope.launch(block = SplashFlow(2, start, finish, next))
        }
    }
}
