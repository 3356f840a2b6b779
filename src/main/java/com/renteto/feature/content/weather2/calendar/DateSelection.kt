/*
 * Holds a date range whose end stays null until a second date is picked, and counts the whole days
 * from start to end.
 */
package com.renteto.feature.content.weather2.calendar

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Selected calendar date range
 */
data class DateSelection(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
) {
    /**
     * Computed once on first read without locking. For example, Mar 4 to Mar 9 gives 5. It is null
     * while either end is missing.
     */
    val daysBetween by lazy(LazyThreadSafetyMode.NONE) { getDaysBetween(this) }

    private fun getDaysBetween(selection: DateSelection): Long? {
        val (startDate, endDate) = selection
        return if (startDate != null && endDate != null) {
            ChronoUnit.DAYS.between(startDate, endDate)
        } else {
            null
        }
    }
}
