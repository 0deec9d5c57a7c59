/*
 * Holds a Value and renders it as Empty[value] in toString.
 */
package app.async

import eb.Value

class EmptyValue(value: Value) {
    val value: Any = value

    override fun toString(): String {
        return "Empty[$value]"
    }
}
