/*
 * Turns a timestamp into a short relative label when it is recent and into a formatted date when
 * it is older. formatDateString parses a "yyyy-MM-dd HH:mm" string with the long formatter and
 * passes the epoch millis to formatRelativeTime. The object holds both formatters, each built
 * lazily on first use with the device's default locale.
 */
package app.core2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    val shortDateFormat = lazy { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()) }
    val longDateFormat = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    @Throws(ParseException::class)
    fun formatDateString(time: String): String {
        // 解析输入的时间字符串，空字符串直接返回空
        val timestamp = (if (time == "") null else longDateFormat.value.parse(time))?.time ?: return ""
        return formatRelativeTime(timestamp)
    }

    fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // Each unit is truncated from the one before, so a timestamp 90 minutes old gives 5,400
        // seconds, 90 minutes and 1 hour, and the result is "1hours ago".
        val diff = now - timestamp

        // 转换为不同时间单位
        val seconds = diff / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24

        // A timestamp in the future gives a negative diff and is also reported as just now.
        if (diff < 0 || seconds < 60) return "just now" // 刚刚
        if (minutes < 60) return "${minutes}minutes ago" // x分钟前
        if (hours < 24) return "${hours}hours ago" // x小时前
        // Only days 0 to 2 reach this label, so anything 72 hours old or older falls through to a
        // full date.
        if (days < 3) return "${days}days ago" // x天前

        // 超过3天显示具体日期时间
        val calendar = Calendar.getInstance().apply {
            timeInMillis = now
        }
        val currentYear = calendar.get(Calendar.YEAR)

        // 获取时间戳对应的日期
        val targetCalendar = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        // Years are compared in the device's time zone, and only the long format includes the
        // year.
        return if (targetCalendar.get(Calendar.YEAR) != currentYear) {
            // 不同年份，显示完整年月日时分
            longDateFormat.value.format(Date(timestamp))
        } else {
            // 同一年份，显示月日时分
            shortDateFormat.value.format(Date(timestamp))
        }
    }
}
