/*
 * Factory for the RandomBase behind RandomBase.Default. Class and method are open, so a subclass
 * can return another source; instance is the shared factory.
 */
package ma

import random.RandomBase
import random.ThreadLocalRandomProvider

/**
 * Supplies the platform RandomBase that RandomBase.Default draws from.
 */
open class PlatformRandomSource {

    /**
     * Each thread draws from its own java.util.Random.
     */
    open fun createPlatformRandom(): RandomBase = ThreadLocalRandomProvider()

    companion object {
        @JvmField
        val instance = PlatformRandomSource()
    }
}
