package app.weather.format

import android.text.format.DateFormat
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Locale

/**
 * The date and time formats the weather cards and the weather push dialogs show, for one locale:
 * each is the locale's own pattern for the fields its name gives (e.g. hour "3 PM" in en-US,
 * "15" in es-US).
 */
class WeatherDateFormats(locale: Locale) {

    /** Weekday, month and day of the current weather: "Monday, December 14". */
    @JvmField
    val date: FastDateFormat = formatOf(locale, "EEEEMMMMd")

    /** Month and day under a forecast day: "12/14". */
    @JvmField
    val dateFormat: FastDateFormat = formatOf(locale, "Md")

    @JvmField
    val dateFormatter: FastDateFormat = formatOf(locale, "MMMd")

    @JvmField
    val dayFormat: FastDateFormat = formatOf(locale, "EEE")

    @JvmField
    val dayNameFormat: FastDateFormat = formatOf(locale, "EEEE")

    @JvmField
    val dayOfWeekFormat: FastDateFormat = formatOf(locale, "EEE")

    @JvmField
    val weekday: FastDateFormat = formatOf(locale, "EEE")

    @JvmField
    val hour: FastDateFormat = formatOf(locale, "j")

    /** Hour and minute, for sunrise and sunset. */
    @JvmField
    val time: FastDateFormat = formatOf(locale, "jmm")

    /**
     * ICU's patterns use stand-alone letters (ccc, LLLL) FastDateFormat lacks: their format forms stand in,
     * outside quoted text (the even pieces between quotes).
     */
    private fun formatOf(locale: Locale, skeleton: String): FastDateFormat =
        FastDateFormat.getInstance(
            DateFormat.getBestDateTimePattern(locale, skeleton).split('\'')
                .mapIndexed { i, piece -> if (i % 2 == 0) piece.replace('c', 'E').replace('L', 'M') else piece }
                .joinToString("'"),
            locale
        )
}
