/*
 * Turns given epoch milliseconds, or the current time when null, into a GmtDate by reading each
 * field from a GMT Calendar with the root locale.
 */
package app.gmtdate

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDateFactory {

    val gmtZone = TimeZone.getTimeZone("GMT")

    fun create(currentTime: Long? = null): GmtDate =
        Calendar.getInstance(gmtZone, Locale.ROOT).apply {
            currentTime?.let { timeInMillis = currentTime }
        }.run {
            // Calendar sets SUNDAY = 1, so (day + 5) % 7 maps MONDAY (2) to index 0 and SUNDAY to
            // 6; Calendar.MONTH is zero-based, which matches Month.values() indexing.
            GmtDate(
                seconds = get(Calendar.SECOND),
                minutes = get(Calendar.MINUTE),
                hours = get(Calendar.HOUR_OF_DAY),
                dayOfWeek = WeekDay.values()[(get(Calendar.DAY_OF_WEEK) + 5) % 7],
                dayOfMonth = get(Calendar.DAY_OF_MONTH),
                dayOfYear = get(Calendar.DAY_OF_YEAR),
                month = Month.values()[get(Calendar.MONTH)],
                year = get(Calendar.YEAR),
                timestamp = timeInMillis + get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET),
            )
        }
}
