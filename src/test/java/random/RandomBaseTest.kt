/*
 * Checks RandomBase.Default.nextIntRange(from, until) as a half-open draw. Results stay in range
 * for several kinds of span, all four values of [0, 4) turn up, and an empty range throws with an
 * exact message.
 */
package random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomBaseTest {

    @Test
    fun nextIntRangeStaysInRange() {
        // 10 is not a power of two, 8 is, and the full Int span overflows the size
        repeat(500) {
            assertTrue(RandomBase.Default.nextIntRange(-3, 7) in -3 until 7)
            assertTrue(RandomBase.Default.nextIntRange(16, 24) in 16 until 24)
            assertTrue(RandomBase.Default.nextIntRange(Int.MIN_VALUE + 1, Int.MAX_VALUE) in Int.MIN_VALUE + 1 until Int.MAX_VALUE)
        }
        // Were the draws even, some value would be missed only with odds of about 4×(3/4)^500, so
        // a missing value points to a bound handled wrongly.
        val seen = (1..500).map { RandomBase.Default.nextIntRange(0, 4) }.toSet()
        assertEquals(setOf(0, 1, 2, 3), seen)
    }

    @Test
    fun emptyRangeThrows() {
        val e = assertThrows(IllegalArgumentException::class.java) {
            RandomBase.Default.nextIntRange(5, 5)
        }
        assertEquals("Random range is empty: [5, 5).", e.message)
    }
}
