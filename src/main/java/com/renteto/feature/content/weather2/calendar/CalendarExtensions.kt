package com.renteto.feature.content.weather2.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.renteto.feature.content.weather2.calendar.widget.CalendarState
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull

/** "March 2026" (or "Mar 2026" when [short]) in the default locale. */
fun YearMonth.displayText(short: Boolean = false): String {
    val style = if (short) TextStyle.SHORT else TextStyle.FULL
    return "${month.getDisplayName(style, Locale.getDefault())} $year"
}

/** "Mon" in the default locale. */
fun DayOfWeek.displayText(uppercase: Boolean = false): String {
    val text = getDisplayName(TextStyle.SHORT, Locale.getDefault())
    return if (uppercase) text.uppercase(Locale.getDefault()) else text
}

/**
 * The first month that fills at least [viewportPercent] of the calendar's width; it follows the
 * scroll and keeps its last value while no month is that wide on screen.
 */
@Composable
fun rememberFirstMostVisibleMonth(state: CalendarState, viewportPercent: Float = 50f): CalendarMonth {
    val visibleMonth = remember(state) { mutableStateOf(state.firstVisibleMonth) }
    LaunchedEffect(state) {
        snapshotFlow {
            val layoutInfo = state.layoutInfo
            val needed = (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset) * viewportPercent / 100f
            layoutInfo.visibleMonthsInfo.firstOrNull { info ->
                val start = maxOf(info.offset, layoutInfo.viewportStartOffset)
                val end = minOf(info.offset + info.size, layoutInfo.viewportEndOffset)
                end - start >= needed
            }?.month
        }.filterNotNull().collect { visibleMonth.value = it }
    }
    return visibleMonth.value
}

/**
 * Background of a day cell of the range picker: a circle on the start and end of [selection], a
 * band between them (also over the neighbouring months' days inside the range), a ring on today.
 * [textColor] gets the colour the day's number takes on that background.
 */
fun Modifier.backgroundHighlight(
    day: CalendarDay,
    today: java.time.LocalDate,
    selection: DateSelection,
    selectionColor: Color,
    continuousSelectionColor: Color,
    textColor: (Color) -> Unit,
): Modifier {
    val (startDate, endDate) = selection
    val padding = 4.dp
    return when (day.position) {
        DayPosition.MonthDate -> when {
            day.date < today -> {
                textColor(Color.Gray)
                this
            }
            startDate == day.date && endDate == null -> {
                textColor(Color.White)
                padding(padding).background(selectionColor, CircleShape)
            }
            day.date == startDate -> {
                textColor(Color.White)
                padding(vertical = padding)
                    .background(continuousSelectionColor, HalfSizeShape(clipStart = true))
                    .padding(horizontal = padding)
                    .background(selectionColor, CircleShape)
            }
            startDate != null && endDate != null && day.date > startDate && day.date < endDate -> {
                textColor(Color.Black)
                padding(vertical = padding).background(continuousSelectionColor)
            }
            day.date == endDate -> {
                textColor(Color.White)
                padding(vertical = padding)
                    .background(continuousSelectionColor, HalfSizeShape(clipStart = false))
                    .padding(horizontal = padding)
                    .background(selectionColor, CircleShape)
            }
            day.date == today -> {
                textColor(Color.Black)
                padding(padding).border(1.dp, selectionColor, CircleShape)
            }
            else -> {
                textColor(Color.Black)
                this
            }
        }
        DayPosition.InDate -> {
            textColor(Color.Transparent)
            if (startDate != null && endDate != null &&
                ContinuousSelectionHelper.isInDateBetweenSelection(day.date, startDate, endDate)
            ) {
                padding(vertical = padding).background(continuousSelectionColor)
            } else {
                this
            }
        }
        DayPosition.OutDate -> {
            textColor(Color.Transparent)
            if (startDate != null && endDate != null &&
                ContinuousSelectionHelper.isOutDateBetweenSelection(day.date, startDate, endDate)
            ) {
                padding(vertical = padding).background(continuousSelectionColor)
            } else {
                this
            }
        }
    }
}
