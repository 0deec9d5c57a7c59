/*
 * Handed to AdMob's initialization; the completion log is written only while LolAds.debug is set,
 * and the adapter statuses are not read.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * AdMob's initialization listener; it only logs.
 */
class InitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        if (LolAds.debug) Log.d("LOLAds-config", "admob init complete")
    }
}
