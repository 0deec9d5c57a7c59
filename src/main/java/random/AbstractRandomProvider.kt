/*
 * Adapts a java.util.Random to RandomBase. In nextBits, bitCount 8 shifts right by 24 and gives 0
 * to 255. For bitCount 0 the shift of 32 wraps to 0 on an Int, and the mask of 0 then forces the
 * result to 0.
 */
package random

import java.util.Random

/**
 * A RandomBase that draws every value from the java.util.Random that random returns.
 */
abstract class AbstractRandomProvider : RandomBase() {
    abstract val random: Random

    override fun nextInt(): Int = random.nextInt()

    /**
     * Keeps the upper bitCount bits of one draw, so bitCount 0 gives 0.
     */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
