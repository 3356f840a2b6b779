/*
 * Works out how a tap changes a continuous date-range selection, and whether padding days borrowed
 * from neighbouring months fall inside a range. getSelection turns the current DateSelection into
 * a new one. The two other checks need a completed start and end, and no state is kept between
 * calls.
 */
package com.renteto.feature.content.weather2.calendar

import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth

import java.time.LocalDate

object ContinuousSelectionHelper {
    /**
     * Returns the date range selection that results from clicking a date.
     */
    fun getSelection(clickedDate: LocalDate, dateSelection: DateSelection): DateSelection {
        val (startDate, endDate) = dateSelection
        return when {
            // A tap completes the range only while a start is open and the tap is on or after it.
            // For example, with a start of May 3, tapping May 10 gives May 3 to May 10, while
            // tapping May 3 keeps just the start.
            startDate != null && endDate == null && clickedDate >= startDate -> {
                if (clickedDate != startDate) {
                    DateSelection(startDate, clickedDate)
                } else {
                    DateSelection(clickedDate, null)
                }
            }

            else -> {
                // Having no start, a completed range or a tap before the start all begin a new
                // range at the tapped date.
                DateSelection(clickedDate, null)
            }
        }
    }

    /**
     * Whether a leading in-date lies inside a selection that spans several months.
     */
    fun isInDateBetweenSelection(
        inDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate,
    ): Boolean {
        // A range inside one month never covers another month's padding days.
        if (startDate.yearMonth == endDate.yearMonth) return false
        if (inDate.yearMonth == startDate.yearMonth) return true
        // Otherwise the in-date counts if the first day of the following month lies in the range
        // but is not its start. For example, with a start of Feb 1, in-date Jan 30 gives false.
        val firstDateInNextMonth = inDate.yearMonth.nextMonth.atStartOfMonth()
        return firstDateInNextMonth in startDate..endDate &&
                startDate != firstDateInNextMonth
    }

    /**
     * Whether a trailing out-date lies inside a selection that spans several months.
     */
    fun isOutDateBetweenSelection(
        outDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate,
    ): Boolean {
        if (startDate.yearMonth == endDate.yearMonth) return false
        if (outDate.yearMonth == endDate.yearMonth) return true
        // This mirrors the in-date check. For example, with the range Jan 20 to Mar 5 and out-date
        // Feb 2, Jan 31 lies inside the range and is not its end, so the result is true.
        val lastDateInPreviousMonth = outDate.yearMonth.previousMonth.atEndOfMonth()
        return lastDateInPreviousMonth in startDate..endDate &&
                endDate != lastDateInPreviousMonth
    }
}
