/*
 * Runs a string through ModelRunner and reports whether the model gave a result other than "none".
 * Each Throwable caught along the way goes to CrashGuard and the probe answers false, and whenever
 * CrashGuard.isReported(StringProbe) is true the call returns false at once.
 */
package app.probe

import app.crash.CrashGuard
import app.model.ModelRunner

object StringProbe {

    @JvmField
    var active = false

    @JvmField
    var loaded = false

    fun isAvailable(input: String): Boolean {
        if (CrashGuard.isReported(StringProbe)) return false
        val failed = try {
            CrashGuard.isReported(StringProbe)
        } catch (e: Throwable) {
            CrashGuard.report(StringProbe, e)
            return false
        }
        var result: String? = null
        try {
            if (failed.not()) {
                val features = FloatArray(30) { 0f }
                val r = ModelRunner.predict(1, arrayOf(features), arrayOf(input))
                // A null response or null first element counts as "none", giving false.
                result = r?.get(0) ?: "none"
            }
        } catch (e: Throwable) {
            try {
                CrashGuard.report(StringProbe, e)
            } catch (e2: Throwable) {
                CrashGuard.report(StringProbe, e2)
                return false
            }
            return false
        }
        return try {
            "none" != result
        } catch (e: Throwable) {
            CrashGuard.report(StringProbe, e)
            false
        }
    }
}
