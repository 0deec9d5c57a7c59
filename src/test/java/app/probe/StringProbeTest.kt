/*
 * Checks that CrashGuard records a failure reported for StringProbe only while its enabled flag is
 * on. The @After method resets that global flag so it does not carry into other tests.
 */
package app.probe

import app.crash.CrashGuard
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringProbeTest {

    @After
    fun disableGuard() {
        CrashGuard.enabled = false
    }

    @Test
    fun failureRecordedOnlyWhileEnabled() {
        CrashGuard.enabled = false
        CrashGuard.report(StringProbe, RuntimeException("ignored"))
        assertFalse(CrashGuard.isReported(StringProbe))

        CrashGuard.enabled = true
        CrashGuard.report(StringProbe, RuntimeException("model failed"))
        assertTrue(CrashGuard.isReported(StringProbe))
    }
}
