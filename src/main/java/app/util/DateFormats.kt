/*
 * Locale.US keeps the digits ASCII whatever the device locale.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    /** Day of a show count, e.g. "2024-05-31". */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
