/*
 * Draws a month-paged weather calendar in which each day cell shows a status icon picked by that
 * day's offset from today. WeatherCalendar remembers today, the scrollable month range and the
 * selected day. It builds one calendar state and shares it between CalendarTitle, which steps
 * months, and Calendar, which lays out MonthHeader and one Day per cell. A tap on an enabled cell
 * replaces the remembered selection and reports the tapped day's offset through onSelectChange.
 * Today and the month range are captured once and kept for as long as the calendar stays in
 * composition.
 */
package com.renteto.feature.content.weather2.calendar

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import appearance.useDarkStatusTint
import display.is360P

import com.renteto.feature.content.weather2.bean.WeatherDailyDetail
import com.renteto.feature.content.weather2.calendar.widget.Calendar
import com.renteto.feature.content.weather2.calendar.widget.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.renteto.feature.content.weather2.compose.Destination
import com.renteto.feature.content.weather2.compose.getStatusIconRes
import com.renteto.feature.content.weather2.compose.getStatusTintRes
import com.renteto.feature.videocreator.R

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

import kotlinx.coroutines.launch

/**
 * Square, circle-clipped tap target sized from the row height, so inside CalendarTitle's 40dp row
 * it is 40dp by 40dp with a centered 20dp icon.
 */
@Composable
private fun CalendarNavigationIcon(
    imageVector: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    needIcon: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick),
    ) {
        // When needIcon is false only the icon is left out. The box still takes its square slot,
        // so the month text keeps the same width and stays centered whichever arrows are shown.
        if (needIcon) {
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp).align(Alignment.Center),
                tint = colorResource(R.color.video_creator_nb_text_primary)
            )
        }
    }
}

/**
 * Lays out a back arrow, the month name and a forward arrow in a 40dp row. The two arrows take
 * fixed squares and the text's weight gives it all the width left between them.
 */
@Composable
fun CalendarTitle(
    modifier: Modifier,
    currentMonth: YearMonth,
    canGoPrevious: Boolean,
    canGoNext: Boolean,
    goToPrevious: () -> Unit,
    goToNext: () -> Unit
) {
    Row(
        modifier = modifier
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // canGoPrevious only decides whether the arrow is drawn; the click handler is passed
        // either way.
        CalendarNavigationIcon(
            imageVector = ImageVector.vectorResource(id = R.drawable.icon_fa_angle_left),
            contentDescription = "Previous",
            onClick = goToPrevious,
            needIcon = canGoPrevious
        )

        Text(
            modifier = Modifier
                .weight(1f)
                .testTag("MonthTitle"),
            text = currentMonth.displayText(),
            fontSize = 16.sp,
            color = colorResource(R.color.video_creator_nb_text_primary),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        CalendarNavigationIcon(
            imageVector = ImageVector.vectorResource(id = R.drawable.icon_fa_angle_right),
            contentDescription = "Next",
            onClick = goToNext,
            needIcon = canGoNext
        )
    }
}

/**
 * One square cell of the grid, with the day number and, for in-month dates that have a status, a
 * weather icon below it.
 */
@Composable
private fun Day(
    day: CalendarDay,
    today: LocalDate,
    status: String?,
    isSelected: Boolean,
    onClick: (CalendarDay) -> Unit
) {
    // Written by the backgroundHighlight callback while the modifier chain is built. If that
    // callback has not set it, Color.Unspecified makes Text fall back to its default color.
    var textColor = Color.Unspecified
    // The clickable condition enables taps only for dates inside the shown month, from today
    // onward, with a non-empty status. For example, with today on the 10th, the 9th and any
    // leading or trailing day from a neighbouring month stay inert.
    Box(
        modifier = Modifier
            // this is important for square-sizing!
            .aspectRatio(1f)
            .testTag("MonthDay")
            .padding(4.dp)
            .clip(CircleShape)
            .border(
                1.dp,
                colorResource(R.color.video_creator_nb_text_secondary),
                CircleShape
            )
            .backgroundHighlight(day, today, status, isSelected) {
                textColor = it
            }
            .clickable(
                day.position == DayPosition.MonthDate &&
                    day.date >= today &&
                    !status.isNullOrEmpty(),
                !isSelected
            ) { onClick(day) },
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = day.date.dayOfMonth.toString(),
                fontSize = 12.sp,
                color = textColor,
            )
            // Past dates get a null status from WeatherCalendar, so they show only the number. The
            // tint uses the status color when the cell is unselected. A selected cell uses black
            // for "poor" when useDarkStatusTint() is true, and dp_primary_bg_color otherwise.
            if (status != null && day.position == DayPosition.MonthDate) {
                Icon(
                    painter = painterResource(
                        getStatusIconRes(
                            status
                        )
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(
                        if (!isSelected) getStatusTintRes(status)
                        else if (status == "poor" && useDarkStatusTint())
                            R.color.video_creator_nb_core_black
                        else
                            R.color.dp_primary_bg_color
                    )
                )
            }
        }
    }
}

/**
 * One row of weekday labels with equal weights, in the order given. WeatherCalendar passes the
 * same list it uses for firstDayOfWeek, so each label sits over its grid column.
 */
@Composable
private fun MonthHeader(
    daysOfWeek: List<DayOfWeek>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("MonthHeader")
    ) {
        for (dayOfWeek in daysOfWeek) {
            Text(
                modifier = Modifier
                    .weight(1f),
                text = dayOfWeek.displayText(),
                fontSize = 14.sp,
                color = colorResource(R.color.video_creator_nb_text_secondary),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The scroll range runs adjacentMonths before and after the current month. For example, with today
 * in March and the default of 1, February through April can be reached. defaultSelectIndex counts
 * days from today, so 2 on March 15 preselects March 17.
 */
@Composable
fun WeatherCalendar(
    destination: Destination,
    dailyList: List<WeatherDailyDetail>,
    defaultSelectIndex: Int,
    adjacentMonths: Long = 1,
    onSelectChange: (Int) -> Unit
) {
    val currentMonth = remember { YearMonth.now() }
    val startMonth = remember { currentMonth.minusMonths(adjacentMonths) }
    val endMonth = remember { currentMonth.plusMonths(adjacentMonths) }
    val today = remember { LocalDate.now() }
    // CalendarDay equality covers both date and position. The preselected day is marked MonthDate,
    // so it matches only the cell on the page where that date belongs to the month, not a
    // spill-over cell on a neighbouring page.
    val selection = remember {
        mutableStateOf(CalendarDay(today.plusDays(defaultSelectIndex.toLong()), DayPosition.MonthDate))
    }
    val daysOfWeek = remember { daysOfWeek() }
    // When is360P() returns true, the calendar takes half the available width, centered.
    Column(
        modifier = Modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .wrapContentHeight()
            .fillMaxWidth(if (is360P()) 0.5f else 1f)
    ) {
        val state = rememberCalendarState(
            startMonth = startMonth,
            endMonth = endMonth,
            firstVisibleMonth = currentMonth,
            firstDayOfWeek = daysOfWeek.first(),
        )

        val scope = rememberCoroutineScope()
        // The title text follows this helper's month, while the arrows' visibility and scroll
        // targets come from state.firstVisibleMonth.
        val firstMostVisibleMonth = rememberFirstMostVisibleMonth(
            state = state,
            viewportPercent = 90f,
        )
        // getScrollIndex returns null for a month outside startMonth..endMonth, which hides the
        // matching arrow. With the February–April range, the back arrow disappears on February
        // because January has no index.
        CalendarTitle(
            modifier = Modifier
                .padding(horizontal = 11.dp, vertical = 10.dp),
            currentMonth = firstMostVisibleMonth.yearMonth,
            canGoPrevious = state.getScrollIndex(state.firstVisibleMonth.yearMonth.previousMonth) != null,
            canGoNext = state.getScrollIndex(state.firstVisibleMonth.yearMonth.nextMonth) != null,
            goToPrevious = {
                scope.launch {
                    // animateScrollToMonth suspends, so each arrow tap starts it in the
                    // composition's coroutine scope.
                    state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.previousMonth)
                }
            },
            goToNext = {
                scope.launch {
                    state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.nextMonth)
                }
            }
        )
        // Each cell's offset from today picks its entry through getStatus, and cells before today
        // get no status. A tap stores the cell as the new selection and reports the same offset,
        // so onSelectChange receives a value on the same scale as defaultSelectIndex.
        Calendar(
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .testTag("Calendar"),
            state = state,
            dayContent = { day ->
                val dayBetween = getDayBetween(today, day.date)
                Day(
                    day = day,
                    today = today,
                    status = if (dayBetween >= 0)
                        getStatus(destination, dailyList, dayBetween) else null,
                    isSelected = selection.value == day,
                    onClick = { clicked ->
                        selection.value = clicked
                        onSelectChange(getDayBetween(today, clicked.date))
                    }
                )
            },
            monthHeader = {
                MonthHeader(daysOfWeek = daysOfWeek)
            },
        )
    }
}
