/*
 * Compares comparables in reverse natural order by swapping the operands.
 */
package app.order

import java.util.Comparator

internal object DescendingOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        // Reversing twice yields this same object.
        return AscendingOrder
    }
}
