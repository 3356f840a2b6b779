/*
 * Shows a scrollable month calendar that lets the user pick a date range from today up to twelve
 * months ahead, then reports that range through a callback. CalendarPicker owns the calendar state
 * and the current DateSelection. It passes both down to CalendarTitle for the month arrows, to Day
 * for each cell and to CalendarBottom for the two action buttons. A tap on a valid day sends the
 * clicked date and the old selection to ContinuousSelectionHelper, and the result replaces the
 * selection state. The clear button resets the selection, and the apply button hands the start and
 * end dates to the caller.
 */
package com.renteto.feature.content.localevents.compose

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renteto.R
import com.renteto.feature.content.weather2.calendar.ContinuousSelectionHelper
import com.renteto.feature.content.weather2.calendar.DateSelection
import com.renteto.feature.content.weather2.calendar.backgroundHighlight
import com.renteto.feature.content.weather2.calendar.clickable
import com.renteto.feature.content.weather2.calendar.displayText
import com.renteto.feature.content.weather2.calendar.rememberFirstMostVisibleMonth
import com.renteto.feature.content.weather2.calendar.widget.HorizontalCalendar
import com.renteto.feature.content.weather2.calendar.widget.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * The startDate and endDate arguments only seed the remembered selection on first composition,
 * because remember has no keys here; passing new values later does not reset a range the user has
 * already changed.
 */
@Composable
fun CalendarPicker(
    startDate: LocalDate? = null,
    endDate: LocalDate? = null,
    onApplySelection: (LocalDate?, LocalDate?) -> Unit = { _, _ -> }
) {
    val daysOfWeek = remember { daysOfWeek() }

    // The current month and today are read once and kept across recompositions, so a picker left
    // open past midnight still treats the earlier day as today.
    val currMonth = remember { YearMonth.now() }
    val startMonth = remember { currMonth }
    // The range spans thirteen months: a current month M gives M through M plus 12, and the
    // calendar starts scrolled to M.
    val endMonth = remember { currMonth.plusMonths(12) }
    val today = remember { LocalDate.now() }
    var selection by remember { mutableStateOf(DateSelection(startDate, endDate)) }

    val state = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = currMonth,
        firstDayOfWeek = daysOfWeek.first()
    )
    val coroutineScope = rememberCoroutineScope()
    // The title uses the month that fills at least 90 percent of the viewport, while the arrow
    // checks below use firstVisibleMonth, so the two can briefly differ mid-swipe.
    val visibleMonth = rememberFirstMostVisibleMonth(state, viewportPercent = 90f)
    val previousMonth = state.firstVisibleMonth.yearMonth.previousMonth
    val nextMonth = state.firstVisibleMonth.yearMonth.nextMonth
    // A non-null scroll index means the neighbouring month lies inside the range, so on the first
    // month the previous arrow reports false and on the last month the next arrow does.
    val showGoToPrevious = state.getScrollIndex(previousMonth) != null
    val showGoToNext = state.getScrollIndex(nextMonth) != null

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(2131100278))
    ) {
        Column {
            CalendarTitle(
                modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 24.dp),
                currentMonth = visibleMonth.yearMonth,
                showGoToPrevious = showGoToPrevious,
                showGoToNext = showGoToNext,
                goToPrevious = { coroutineScope.launch { state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.previousMonth) } },
                goToNext = { coroutineScope.launch { state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.nextMonth) } }
            )
            HorizontalCalendar(
                modifier = Modifier.padding(horizontal = 16.dp),
                state = state,
                dayContent = { day ->
                    Day(
                        day = day,
                        date = today,
                        selection = selection,
                        onClick = { day ->
                            if (day.position == DayPosition.MonthDate && (day.date == today || day.date.isAfter(today))) {
                                // Assigning the helper's result to the state variable recomposes
                                // every Day with the new range, which is how the highlight
                                // updates.
                                selection = ContinuousSelectionHelper.getSelection(clickedDate = day.date, dateSelection = selection)
                            }
                        }
                    )
                },
                monthHeader = { header ->
                    MonthHeader(
                        daysOfWeek = daysOfWeek,
                    )
                }
            )
        }
        // The weighted spacer takes any leftover height, which pushes the button row to the bottom
        // of the picker.
        Spacer(modifier = Modifier.weight(1f))
        CalendarBottom(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            selection = selection,
            onStartClick = {
                selection = DateSelection()
            },
            onEndClick = {
                val (startDate, endDate) = selection
                onApplySelection.invoke(startDate, (endDate ?: startDate))
            }
        )
    }
}

/**
 * The enabled flag only decides whether the icon is drawn; the circular box is laid out either
 * way, so the month title keeps its position between the arrows.
 */
@Composable
fun CalendarNavigationIcon(
    imageVector: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // fillMaxHeight together with aspectRatio(1f) makes a square as tall as the 40dp title row.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(showRipple = false, role = Role.Button, onClick = onClick)
    ) {
        if (enabled) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                imageVector = imageVector,
                contentDescription = contentDescription,
                tint = colorResource(2131101614)
            )
        }
    }
}

@Composable
fun CalendarTitle(
    modifier: Modifier = Modifier,
    currentMonth: YearMonth,
    showGoToPrevious: Boolean,
    showGoToNext: Boolean,
    goToPrevious: () -> Unit,
    goToNext: () -> Unit
) {
    Row(
        modifier = modifier.height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CalendarNavigationIcon(
            imageVector = ImageVector.vectorResource(R.mipmap.icon_back_move),
            contentDescription = "Previous",
            onClick = goToPrevious,
            enabled = showGoToPrevious
        )
        // Weight 1f gives the title all the width left between the two arrow boxes, and the test
        // tag lets UI tests find it.
        NBUIFontText(
            content = currentMonth.displayText(),
            font = R.style.RobotoMedium16_212121,
            modifier = Modifier
                .weight(1f)
                .testTag("MonthTitle"),
            gravity = Gravity.CENTER
        )
        CalendarNavigationIcon(
            imageVector = ImageVector.vectorResource(R.mipmap.icon_back_move_right),
            contentDescription = "Next",
            onClick = goToNext,
            enabled = showGoToNext
        )
    }
}

/**
 * The date parameter is today, and it is used both for the enabled check and for the highlight.
 */
@Composable
private fun Day(
    day: CalendarDay,
    date: LocalDate,
    selection: DateSelection,
    onClick: (CalendarDay) -> Unit
) {
    // Updated by the highlight modifier to match the day's background
    var textColor = Color.Unspecified
    // LocalDate comparison is inclusive: with today the 10th, the 9th is disabled and the 10th is
    // enabled.
    val isEnabled = (day.position == DayPosition.MonthDate && day.date >= date)
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clickable(enabled = isEnabled, showRipple = false, onClick = { onClick(day) })
            .backgroundHighlight(
                day,
                date,
                selection,
                colorResource(2131099892),
                colorResource(2131099891)
            ) { textColor = it },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.date.dayOfMonth.toString(),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun MonthHeader(
    daysOfWeek: List<DayOfWeek>
) {
    // Each weekday label gets an equal weight, giving seven equal columns. They follow the same
    // daysOfWeek order whose first entry set firstDayOfWeek on the calendar state, so the labels
    // line up with the day cells.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag = "MonthHeader")
    ) {
        for (dayOfWeek in daysOfWeek) {
            val day = dayOfWeek.displayText()
            Text(
                text = day,
                modifier = Modifier.weight(1f),
                color = colorResource(2131101626),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun CalendarBottom(
    modifier: Modifier = Modifier,
    selection: DateSelection,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit
) {
    // The column holds one row with two pill buttons of equal weight: the outlined left one calls
    // onStartClick and the filled right one calls onEndClick.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .padding(bottom = 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .height(52.dp)
                    .weight(1f)
                    .border(1.dp, colorResource(2131101107), RoundedCornerShape(50))
                    .noRippleClickable { onStartClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                NBUIFontText(
                    content = stringResource(2132019140),
                    font = R.style.RobotoMedium16_212121_NoPadding,
                    fontSize = 16f
                )
            }
            // This fixed 24dp gap separates the two equal-width buttons.
            Spacer(modifier = Modifier.width(24.dp))
            Row(
                modifier = Modifier
                    .height(52.dp)
                    .weight(1f)
                    .background(colorResource(2131101614), RoundedCornerShape(50))
                    .noRippleClickable { onEndClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                NBUIFontText(
                    content = stringResource(2132017599),
                    font = R.style.RobotoMedium16_212121_NoPadding,
                    color = 2131101630,
                    fontSize = 16f
                )
            }
        }
    }
}

@Composable
@Preview
private fun Example2Preview() {
    // Uses all defaults: no preselected range and a callback that does nothing.
    CalendarPicker()
}
