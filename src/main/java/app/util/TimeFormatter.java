package app.util;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats times for display and logs. Server times are "yyyy-MM-dd HH:mm:ss" in UTC. A server
 * time younger than the threshold (a year unless given) is shown relative to now, e.g.
 * "5 minutes ago" or, in the SHORT and CHAT styles, "5 min. ago"; an older one as its date.
 * Whole seconds are shown as "m:ss", or "h:mm:ss" from an hour on.
 */
public final class TimeFormatter {
    public enum TimeFormatStyle {
        DEFAULT,
        SHORT,
        CARD,
        CHAT,
        AUDIO
    }

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long YEAR_IN_MILLIS = 365 * DateUtils.DAY_IN_MILLIS;

    public static final DateFormat shortTimeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);

    private TimeFormatter() {
    }

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    // Now, as a server time.
    public static String currentDate() {
        return serverFormat().format(new Date());
    }

    // Now in local time, for file names: "20240501_143000".
    public static String formatCurrentTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    // Null when the text is not a server time.
    public static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        try {
            return serverFormat().parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(String time, Context context, TimeFormatStyle style, long threshold) {
        Date date = parseTime(time);
        if (date == null) {
            return null;
        }
        long when = date.getTime();
        long now = System.currentTimeMillis();
        if (now - when >= threshold) {
            return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
        }
        int flags = style == TimeFormatStyle.SHORT || style == TimeFormatStyle.CHAT ? DateUtils.FORMAT_ABBREV_RELATIVE : 0;
        return DateUtils.getRelativeTimeSpanString(Math.min(when, now), now, DateUtils.MINUTE_IN_MILLIS, flags).toString();
    }

    public static String format(String time, Context context, TimeFormatStyle style) {
        return format(time, context, style, YEAR_IN_MILLIS);
    }

    public static String format(Context context, String time) {
        return format(time, context, TimeFormatStyle.DEFAULT, YEAR_IN_MILLIS);
    }

    public static String formatTime(String time, Context context, TimeFormatStyle style, long threshold) {
        return format(time, context, style, threshold);
    }

    public static String formatTime(String time, Context context, TimeFormatStyle style) {
        return format(time, context, style);
    }

    public static String formatTime(Context context, String time) {
        return format(context, time);
    }

    public static String formatTimestamp(Context context, String time) {
        return format(context, time);
    }

    public static String formatDate(String time, Context context, TimeFormatStyle style, long threshold) {
        return format(time, context, style, threshold);
    }

    public static String formatDate(String time, Context context, TimeFormatStyle style) {
        return format(time, context, style);
    }

    public static String formatRelative(String time, Context context, TimeFormatStyle style, long threshold) {
        return format(time, context, style, threshold);
    }

    public static String formatRelativeDate(String time, Context context, TimeFormatStyle style, long threshold) {
        return format(time, context, style, threshold);
    }

    public static String formatTimeAgo(String time, Context context, TimeFormatStyle style, long threshold) {
        return format(time, context, style, threshold);
    }

    // A moment as a server time, e.g. for log records.
    public static String formatDate(Date date) {
        return serverFormat().format(date);
    }

    // The local date of a moment in milliseconds, e.g. "May 1, 2024".
    public static String formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }

    // The local clock time of a moment in milliseconds, e.g. "2:30 PM".
    public static String formatTime(long millis) {
        return shortTimeFormatter.format(new Date(millis));
    }

    public static String formatHourTime(long millis) {
        return formatTime(millis);
    }

    // The local weekday and date, e.g. "Wed, May 1".
    public static String formatDayTime(long millis) {
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(new Date(millis));
    }

    // The local date and time, e.g. "May 1, 2024, 2:30 PM".
    public static String formatExpiration(long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
                .format(new Date(millis));
    }

    public static String formatTime(int seconds) {
        return DateUtils.formatElapsedTime(Math.max(seconds, 0));
    }

    public static String formatSeconds(int seconds) {
        return formatTime(seconds);
    }

    public static String formatVideoDuration(int seconds) {
        return formatTime(seconds);
    }

    public static String formatDuration(int seconds) {
        return formatTime(seconds);
    }

    public static String formatDuration(long millis) {
        return formatTime((int) (millis / 1000));
    }

    // A span of seconds in its largest whole unit, e.g. "3 days" or "2 hours".
    public static String formatDuration(long seconds, Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        MeasureFormat format = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE);
        long minutes = seconds / 60;
        if (minutes >= 60 * 24) {
            return format.format(new Measure(minutes / (60 * 24), MeasureUnit.DAY));
        }
        if (minutes >= 60) {
            return format.format(new Measure(minutes / 60, MeasureUnit.HOUR));
        }
        return format.format(new Measure(Math.max(minutes, 1), MeasureUnit.MINUTE));
    }

    public static long elapsed(long end, long start) {
        return end - start;
    }

    public static long diff(long end, long start) {
        return end - start;
    }
}
