/*
 * Returns the Random stored for the calling thread in a ThreadLocal.
 */
package random

import java.util.Random

class ThreadLocalRandomProvider : AbstractRandomProvider() {
    private val storage: ThreadLocal<Random> = RandomStorage()

    override val random: Random
        get() = storage.get()
}
