/*
 * Formats a completed date range as short month-and-day text such as "Mar 4 - Mar 9". It returns
 * an empty string when either end is missing.
 */
@file:JvmName("ContinuousSelectionHelperKt")

package com.renteto.feature.content.weather2.calendar

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The pattern uses the default locale for month abbreviations.
 */
private val rangeFormatter = DateTimeFormatter.ofPattern("MMM d")

fun dateRangeDisplayText(startDate: LocalDate?, endDate: LocalDate?): String {
    return if (startDate != null && endDate != null) {
        "${rangeFormatter.format(startDate)} - ${rangeFormatter.format(endDate)}"
    } else {
        ""
    }
}
