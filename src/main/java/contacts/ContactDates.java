/*
 * Shares two US-locale date formats, one with a year and one without.
 */
package contacts;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class ContactDates {

    /**
     * Two leading dashes take the year's place, so March 5 formats as --03-05.
     */
    @NotNull
    public static final SimpleDateFormat YEARLESS_DATE_FORMAT = new SimpleDateFormat("--MM-dd", Locale.US);

    @NotNull
    public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
