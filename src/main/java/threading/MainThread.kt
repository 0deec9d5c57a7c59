/*
 * Lazily built singleton holding one shared main-looper Handler; the private constructor leaves
 * get() as the only way in.
 */
package threading

import android.os.Handler
import android.os.Looper

/**
 * A handler on the main looper.
 */
class MainThread private constructor() {
    val handler = Handler(Looper.getMainLooper())

    companion object {
        private val instance by lazy { MainThread() }

        fun get(): MainThread = instance
    }
}
