/*
 * Compares comparables in natural order; reversed() yields DescendingOrder.
 */
package app.order

import java.util.Comparator

internal object AscendingOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Example: compare(1, 2) is negative.
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingOrder
    }
}
