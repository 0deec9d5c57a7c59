/*
 * Runs once per fetch attempt as the task's completion callback; the logs show only the value's
 * length or the failure message.
 */
package config

import android.util.Log
import app.ads.RemoteConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion of a remote config fetch: a fetched ad config ("server_setting") is saved and used;
 * a failed fetch is asked again after a minute through the config's handler. n is the caller's
 * number, for the log.
 */
class ConfigCompleteListener(private val remoteConfig: RemoteConfig, private val n: Int) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // Only success or failure matters; the task's Boolean result is not read.
        if (task.isSuccessful) {
            // A null firebaseRemoteConfig counts as an empty value, so nothing is saved.
            val data = remoteConfig.firebaseRemoteConfig?.getString("server_setting") ?: ""
            Log.d("--ting--", "remote config fetched, ad config: ${data.length} chars")
            if (data.isNotEmpty()) {
                RemoteConfig.saveServerConfig(data)
            }
        } else {
            Log.d("--ting--", "remote config fetch failed ($n): ${task.exception?.message}")
            remoteConfig.handler.sendEmptyMessageDelayed(1, 60_000L)
        }
    }
}
