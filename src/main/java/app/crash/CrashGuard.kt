/*
 * Records objects whose crash was reported in a weak set, so entries vanish once collected, and
 * forwards the throwable when enabled.
 */
package app.crash

import b1.d0_2
import java.util.Collections
import java.util.WeakHashMap
import q1.b_2
import q1.c_2

object CrashGuard {
    // 崩溃已被上报过的对象Set
    val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())
    var enabled = false

    fun report(obj: Any, th: Throwable?) {
        if (!enabled) {
            return
        }

        // While enabled is false nothing is recorded, so isReported stays false for that object.
        reportedObjects.add(obj)

        if (d0_2.c()) {
            b_2.a(th)
            c_2(th, c_2.a_2.CrashShield).b()
        }
    }

    fun isReported(obj: Any): Boolean {
        return reportedObjects.contains(obj)
    }
}
