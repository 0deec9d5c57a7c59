package ads

import android.util.Log
import com.facebook.appevents.s_2
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * AdMob's initialization listener; it only logs.
 */
class InitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        if (s_2.g) Log.d("LOLAds-config", "admob init complete")
    }
}
