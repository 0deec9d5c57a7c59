/*
 * Base for random sources that build bounded ints from nextInt and nextBits, and nextIntRange
 * picks a value in [from, until). DefaultRandom forwards every call to a platform random. It
 * serializes as a marker object that resolves back to the shared Default.
 */
package random

import java.io.Serializable
import ma.PlatformRandomSource

abstract class RandomBase {

  abstract fun nextInt(): Int

  abstract fun nextBits(bitCount: Int): Int

  open fun nextIntRange(from: Int, until: Int): Int {
    if (until > from) {
      val size = until - from
      var offset: Int
      // The range size overflowed: draw until a value falls inside the range
      if (size <= 0 && size != Int.MIN_VALUE) {
        while (true) {
          val int = nextInt()
          if (from <= int && int < until) {
            return int
          }
        }
      } else {
        // When the size is a power of two, exactly log2(size) bits are taken, so size 8 uses 3
        // bits to give 0..7.
        if (size and -size == size) {
          return from + nextBits(31 - Integer.numberOfLeadingZeros(size))
        }

        do {
          val bits = nextInt() ushr 1
          offset = bits % size
          // Rejects draws that fall in the top partial block, so that every remainder is equally
          // likely. A negative sum means the draw overflowed past the last full block.
          if ((size - 1) + (bits - offset) < 0) {
            continue
          }
          break
        } while (true)

        return from + offset
      }
    } else {
      var error = "Random range is empty: ["
      error += from
      error += ", "
      error += until
      error += ")."
      throw IllegalArgumentException(error.toString())
    }
  }

  companion object {
    val Default: DefaultRandom = DefaultRandom()

    internal val PlatformRandom: RandomBase = PlatformRandomSource.instance.createPlatformRandom()
  }

  class DefaultRandom : RandomBase(), Serializable {

    override fun nextInt() = PlatformRandom.nextInt()

    override fun nextBits(bitCount: Int) = PlatformRandom.nextBits(bitCount)

    override fun nextIntRange(from: Int, until: Int) = PlatformRandom.nextIntRange(from, until)

    private fun writeReplace(): Any = SerializedDefaultRandom

    private object SerializedDefaultRandom : Serializable {
      private const val serialVersionUID: Long = 0L

      private fun readResolve(): Any = Default
    }
  }
}
