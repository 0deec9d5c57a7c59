/*
 * Tracks live activities and how many are started, using the lifecycleCallbacks object as the
 * entry point. Create and destroy events update the activities set and inForeground, and
 * foregroundListener fires only when that flag actually flips. Start and stop events adjust
 * startedCount and report every new value to startedCountListener. Both listeners are no-op
 * objects until something assigns them.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity

import java.util.LinkedHashSet

object ActivityTracker {
    /**
     * Rises on each onActivityStarted and falls on each onActivityStopped, so two starts and one
     * stop leave it at 1.
     */
    var startedCount = 0
    var inForeground = false
    /**
     * LinkedHashSet keeps creation order and ignores a repeated add of the same activity.
     */
    val activities = LinkedHashSet<Activity>()

    var foregroundListener: (Boolean) -> Unit = NoopBooleanConsumer

    var startedCountListener: (Int) -> Unit = NoopIntConsumer

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // @Synchronized locks the anonymous callbacks object, so create and destroy updates to
        // activities and inForeground cannot interleave.
        @Synchronized
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
            if (!inForeground) {
                inForeground = true
                foregroundListener.invoke(true)
            }
        }

        @Synchronized
        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            // Destroying the last activity gives false, and the listener is told once, only
            // because the value changed.
            val isInForeground = activities.isNotEmpty()
            if (inForeground != isInForeground) {
                inForeground = isInForeground
                foregroundListener.invoke(isInForeground)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            //前置
            ++startedCount
            // Reported after the increment, so the first started activity reports 1.
            startedCountListener.invoke(startedCount)
            Log.d("--lumo--", "++++++++++++++++++[${activity.localClassName}]: $startedCount | ${activities.size}")
        }

        override fun onActivityStopped(activity: Activity) {
            //后置
            --startedCount
            // Reported after the decrement, so stopping the last started activity reports 0.
            startedCountListener.invoke(startedCount)
            Log.d("--lumo--", "------------------[${activity.localClassName}]: $startedCount | ${activities.size}")
        }

        override fun onActivityResumed(activity: Activity) {

        }
        override fun onActivityPaused(activity: Activity) {

        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }
    }

    private object NoopIntConsumer : (Int) -> Unit {
        override fun invoke(value: Int) {

        }
    }

    private object NoopBooleanConsumer : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {

        }
    }

    fun hasSplashActivity(): Boolean {
        // filterIsInstance matches subclasses too, so any tracked SplashTepActivity or subclass
        // makes this true.
        val splashActivities = activities.filterIsInstance<SplashTepActivity>()
        return splashActivities.isNotEmpty()
    }
}
