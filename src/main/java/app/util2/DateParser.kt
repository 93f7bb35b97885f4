/*
 * Turns a text time or date-time into a Date, picking the pattern from the string's shape. A bare
 * time is placed on the current day, and any parse failure gives null.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object DateParser {
    val dateMinuteFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun parse2(dateTimeStr: String): Date? {
        return try {
            when {
                // A one- or two-digit hour and a two-digit minute, e.g. "9:05", becomes today at
                // 09:05:00.000 on the default Calendar.
                Pattern.compile("^\\d{1,2}:\\d{2}$").matcher(dateTimeStr).matches() -> {
                    val calendar = Calendar.getInstance()
                    val parts = dateTimeStr.split(":")
                    calendar.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                    calendar.set(Calendar.MINUTE, parts[1].toInt())
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.time
                }
                // Two colons mean there is a seconds part, so the pattern with seconds is used;
                // anything else falls to the minute pattern.
                dateTimeStr.contains(":") && dateTimeStr.split(":").size == 3 -> {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTimeStr)
                }
                else -> {
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(dateTimeStr)
                }
            }
        } catch (e: Exception) {
            // An unparseable string or a non-numeric part ends here, so callers get null rather
            // than an exception.
            null
        }
    }
}
