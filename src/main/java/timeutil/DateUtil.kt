/*
 * Provides per-thread date formats and a helper that formats a Date with a format the caller
 * supplies.
 */
package timeutil

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formatting with one SimpleDateFormat per thread (it is not thread-safe). */
object DateUtil {
    /**
     * These fields hold ThreadLocals, so callers pass for example DEFAULT_FORMAT.get() to
     * formatDate.
     */
    val DEFAULT_FORMAT = formatOf("yyyy-MM-dd HH:mm:ss")
    val formatter = formatOf("yyyy-MM-dd")
    val timeFormat = formatOf("HH:mm")

    fun formatDate(date: Date, format: DateFormat): String = format.format(date)

    private fun formatOf(pattern: String): ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        // The pattern and default locale are fixed once a thread first calls get().
        override fun initialValue(): DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    }
}
