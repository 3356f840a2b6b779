// Stand-in for the Compose part of the kizitonwose calendar library (com.kizitonwose.calendar:compose,
// not served), which the app keeps under this package: only the members the app calls. Months from
// startMonth to endMonth lie in a horizontal LazyRow, one month a page; each month is a grid of the
// library core's CalendarDay cells, padded with in-dates and out-dates to whole weeks.
package com.renteto.feature.content.weather2.calendar.widget

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import java.time.DayOfWeek
import java.time.YearMonth

/** Where a month page lies in the row, in pixels from the row's start. */
class CalendarMonthLayoutInfo(val month: CalendarMonth, val offset: Int, val size: Int)

class CalendarLayoutInfo(
    val visibleMonthsInfo: List<CalendarMonthLayoutInfo>,
    val viewportStartOffset: Int,
    val viewportEndOffset: Int,
)

@Stable
class CalendarState(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    internal val listState: LazyListState,
) {
    internal val monthCount: Int = (endMonth.year * 12 + endMonth.monthValue) -
        (startMonth.year * 12 + startMonth.monthValue) + 1

    internal fun monthAt(index: Int): CalendarMonth = monthData(startMonth.plusMonths(index.toLong()), firstDayOfWeek)

    private val firstVisibleMonthState = derivedStateOf { monthAt(listState.firstVisibleItemIndex) }

    /** The first month shown, even when only a part of it is on screen. */
    val firstVisibleMonth: CalendarMonth get() = firstVisibleMonthState.value

    val layoutInfo: CalendarLayoutInfo
        get() {
            val info = listState.layoutInfo
            return CalendarLayoutInfo(
                info.visibleItemsInfo.map { CalendarMonthLayoutInfo(monthAt(it.index), it.offset, it.size) },
                info.viewportStartOffset,
                info.viewportEndOffset,
            )
        }

    /** The page of [month], or null when it lies outside startMonth..endMonth. */
    fun getScrollIndex(month: YearMonth): Int? {
        if (month < startMonth || month > endMonth) return null
        return (month.year * 12 + month.monthValue) - (startMonth.year * 12 + startMonth.monthValue)
    }

    suspend fun scrollToMonth(month: YearMonth) {
        getScrollIndex(month)?.let { listState.scrollToItem(it) }
    }

    suspend fun animateScrollToMonth(month: YearMonth) {
        getScrollIndex(month)?.let { listState.animateScrollToItem(it) }
    }
}

@Composable
fun rememberCalendarState(
    startMonth: YearMonth = YearMonth.now(),
    endMonth: YearMonth = startMonth,
    firstVisibleMonth: YearMonth = startMonth,
    firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale(),
): CalendarState {
    val initialIndex = ((firstVisibleMonth.year * 12 + firstVisibleMonth.monthValue) -
        (startMonth.year * 12 + startMonth.monthValue)).coerceAtLeast(0)
    return remember(startMonth, endMonth, firstDayOfWeek) {
        CalendarState(startMonth, endMonth, firstDayOfWeek, LazyListState(initialIndex))
    }
}

/** The weeks of [yearMonth], starting on [firstDayOfWeek], filled out with the neighbouring months' days. */
internal fun monthData(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
    val first = yearMonth.atStartOfMonth()
    val leading = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val daysShown = leading + yearMonth.lengthOfMonth()
    val weekCount = (daysShown + 6) / 7
    val gridStart = first.minusDays(leading.toLong())
    val weeks = (0 until weekCount).map { week ->
        (0 until 7).map { dayIndex ->
            val date = gridStart.plusDays((week * 7 + dayIndex).toLong())
            val position = when {
                date < first -> DayPosition.InDate
                date.month != yearMonth.month -> DayPosition.OutDate
                else -> DayPosition.MonthDate
            }
            CalendarDay(date, position)
        }
    }
    return CalendarMonth(yearMonth, weeks)
}

@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState = rememberCalendarState(),
    userScrollEnabled: Boolean = true,
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
    monthFooter: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
) {
    LazyRow(
        modifier = modifier,
        state = state.listState,
        flingBehavior = rememberSnapFlingBehavior(state.listState),
        userScrollEnabled = userScrollEnabled,
    ) {
        itemsIndexed(List(state.monthCount) { it }) { _, index ->
            val month = remember(index) { state.monthAt(index) }
            Column(modifier = Modifier.fillParentMaxWidth()) {
                monthHeader?.invoke(this, month)
                for (week in month.weekDays) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        for (day in week) {
                            Box(modifier = Modifier.weight(1f)) { dayContent(day) }
                        }
                    }
                }
                monthFooter?.invoke(this, month)
            }
        }
    }
}

/** The app's name for the same horizontally paged calendar. */
@Composable
fun Calendar(
    modifier: Modifier = Modifier,
    state: CalendarState = rememberCalendarState(),
    userScrollEnabled: Boolean = true,
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
    monthFooter: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
) = HorizontalCalendar(modifier, state, userScrollEnabled, dayContent, monthHeader, monthFooter)
