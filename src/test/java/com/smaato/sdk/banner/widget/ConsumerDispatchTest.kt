/*
 * Checks that MultiListenerConsumer(4) runs an accepted Runnable at once on the calling thread:
 * ranOn is already set when accept returns.
 */
package com.smaato.sdk.banner.widget

import org.junit.Assert.assertSame
import org.junit.Test

class ConsumerDispatchTest {

    @Test
    fun runnableRunsOnCallingThread() {
        var ranOn: Thread? = null
        MultiListenerConsumer(4).accept(Runnable { ranOn = Thread.currentThread() })
        assertSame(Thread.currentThread(), ranOn)
    }
}
