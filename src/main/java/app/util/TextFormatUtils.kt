/*
 * Turns numbers into short display strings with K, M or B suffixes or grouped digits, turns
 * seconds into clock-style durations, and turns HTML into styled text whose links open a given
 * activity through ActivityLinkSpan. The object holds shared DecimalFormat instances that the
 * count formatters reuse. The methods are independent and need no call order.
 */
package app.util

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import java.text.DecimalFormat
import kotlin.math.floor

object TextFormatUtils {
    /**
     * The suffix letters in these patterns are literal. Optional '#' digits drop trailing zeros,
     * so 1.0 prints as "1K" and 1.25 as "1.2K" under DecimalFormat's default half-even rounding.
     */
    private val thousandsFormat = DecimalFormat("###.#K")
    private val groupedFormat = DecimalFormat("#,###")
    private val thousandsShortFormat = DecimalFormat("#K")
    private val millionsFormat = DecimalFormat("###.#M")
    private val billionsFormat = DecimalFormat("###.#B")
    private val millionsShortFormat = DecimalFormat("#M")

    /**
     * Values below 1000, negatives included, print unchanged. From 1,000 to 99,999 the result gets
     * one decimal and K (1234 → "1.2K"), from 100,000 to 999,999 a whole K (123456 → "123K"), and
     * up to 99,999,999 one decimal and M. Larger counts get a whole M. Any formatting exception is
     * printed and "" is returned.
     */
    @JvmStatic
    fun formatCount(count: Int): String {
        try {
            if (count < 1000) return count.toString()
            return if (count < 1_000_000) {
                if (count < 100_000) {
                    // 1.2K
                    thousandsFormat.format((count / 1000.0))
                } else {
                    // 1K
                    thousandsShortFormat.format((count / 1000.0))
                }
            } else if (count < 100_000_000) {
                // 1.1百万
                millionsFormat.format(count / 1_000_000.0)
            } else {
                // 1百万
                millionsShortFormat.format(count / 1_000_000.0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Uses the same thresholds and output as formatCount, but for Long input. Counts of a billion
     * or more still use M, so 2,500,000,000 → "2500M".
     */
    @JvmStatic
    fun formatLongCount(count: Long): String {
        try {
            if (count < 1000) return count.toString()
            if (count < 1000000) {
                if (count < 100000) {
                    // 1.2K
                    return thousandsFormat.format((count / 1000.0))
                } else {
                    // 1K
                    return thousandsShortFormat.format((count / 1000.0))
                }
            } else if (count < 100000000) {
                // 1.1M
                return millionsFormat.format(count / 1000000.0)
            } else {
                // 1M
                return millionsShortFormat.format(count / 1000000.0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Unlike the methods above, this truncates rather than rounds and adds a B range. From 1,000
     * to 9,999 values print with the locale's grouping separator (1234 → "1,234" in English
     * locales). Above that, 12,399 becomes floor(123.99)/10 = 12.3 → "12.3K". Exceptions yield "".
     */
    fun formatShortCount(count: Long): String {
        try {
            if (count < 1_000) {
                // 0~999
                return count.toString()
            } else if (count < 10_000) {
                // 1,000~9,999
                return groupedFormat.format(count)
            } else if (count < 1_000_000) {
                // 10K~999.9K
                return (floor(count / 1_000.0 * 10.0) / 10.0)
                    .let { thousandsFormat.format(it) }
            } else if (count < 1_000_000_000) {
                // 1M~999.9M
                return (floor(count / 1_000_000.0 * 10.0) / 10.0)
                    .let { millionsFormat.format(it) }
            } else {
                // 1B~999.9B
                return (floor(count / 1_000_000_000.0 * 10.0) / 10.0)
                    .let { billionsFormat.format(it) }
            }
        } catch (e: Exception) {
            // do nothing
        }
        return ""
    }

    /**
     * Replaces every URLSpan from the parsed HTML with an ActivityLinkSpan over the same range and
     * with the same flags, so tapping a link starts clz with its URL instead of the default URL
     * handling. Null or empty input returns an empty string.
     */
    fun linkifyHtml(clz: Class<*>, html: String?): CharSequence {
        if (TextUtils.isEmpty(html)) {
            return ""
        }
        val text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        val sBuilder = SpannableStringBuilder(text)
        val urls = sBuilder.getSpans(0, text.length, URLSpan::class.java)
        val it = urls.iterator()
        while (it.hasNext()) {
            val span = it.next()
            val start = sBuilder.getSpanStart(span)
            val end = sBuilder.getSpanEnd(span)
            val flags = sBuilder.getSpanFlags(span)
            // getSpanStart and getSpanEnd return -1 for a span not attached to this builder, and
            // such spans are skipped.
            if (start > -1 && end > -1) {
                val url = span.url
                val spanMy: ClickableSpan = ActivityLinkSpan(clz, url)
                sBuilder.setSpan(spanMy, start, end, flags)
                sBuilder.removeSpan(span)
            }
        }
        return sBuilder
    }

    /**
     * Hours appear only from 3600 seconds on: 3725 → "01:02:05", while 125 → "02:05". Below an
     * hour the minutes never exceed 59.
     */
    fun formatDuration(seconds: Long): String {
        return if (seconds >= 3600) {
            val hour = seconds / 3600
            val minute = (seconds % 3600) / 60
            val sec = seconds % 60
            String.format("%02d:%02d:%02d", hour, minute, sec)
        } else {
            val minute = seconds / 60
            val sec = seconds % 60
            String.format("%02d:%02d", minute, sec)
        }
    }
}
