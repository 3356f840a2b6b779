/*
 * Builds the local-events filter dialog, where the user picks a date range, categories and a price
 * tier, all held in a LocalEventsViewModel. EventFilterDialogPage shows the date pill and a
 * fixed-height box below it. Tapping the pill swaps that box between a CalendarPicker and a
 * scrollable list, which holds the Category chips and a price row followed by a Done button. Each
 * tap writes straight into the view model's fields and also updates small local Compose states so
 * the highlights redraw. Category wraps its chips into rows itself by measuring text in pixels.
 * SelectItem is the pill chip that both the category and price sections draw.
 */
package com.renteto.feature.content.localevents.compose

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renteto.R
import com.renteto.feature.content.localevents.LocalEventsViewModel
import com.renteto.feature.content.weather2.calendar.DateSelection
import com.renteto.feature.content.weather2.calendar.dateRangeDisplayText
import com.renteto.feature.content.weather2.compose.noRippleClickable
import app.work3.DisplayUtils

/**
 * Every choice is written to viewModel as soon as it is made, and both the close icon and the Done
 * button only call onClose, so closing neither applies nor discards anything further.
 */
@Composable
fun EventFilterDialogPage(
    viewModel: LocalEventsViewModel,
    onClose: () -> Unit
) {
    Column {

        // The weighted spacer pushes the icon to the right edge, and the padding leaves a 12dp by
        // 12dp glyph (44 − 16 − 16 wide, 38 − 16 − 10 high) inside a larger tap area.
        Row {
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_misc_close_new),
                contentDescription = null,
                tint = colorResource(R.color.f3),
                modifier = Modifier
                    .width(44.dp)
                    .height(38.dp)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp)
                    .noRippleClickable {
                        onClose()
                    }
            )
        }

        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.events_date),
            color = colorResource(R.color.fe),
            fontSize = 24.sp,
            fontFamily = FontFamily(
                Typeface.createFromAsset(
                    LocalContext.current.assets,
                    LocalContext.current.getString(R.string.inter_extra_bold)
                )
            )
        )

        Text(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 12.dp),
            text = stringResource(R.string.events_time_range_sub),
            fontSize = 16.sp,
            color = colorResource(R.color.fe),
            fontFamily = FontFamily(
                Typeface.createFromAsset(
                    LocalContext.current.assets,
                    LocalContext.current.getString(R.string.inter_bold)
                )
            )
        )

        // Starts collapsed, so the page opens on the category and price lists, and the calendar
        // appears only after the pill is tapped.
        val expanded = remember { androidx.compose.runtime.mutableStateOf(false) }
        // The view model dates are read only when this state is first created. After that, the
        // pill text changes only when the calendar applies a new range.
        val dateRange = remember {
            mutableStateOf(
                DateSelection(
                    viewModel.startDate,
                    viewModel.endDate
                )
            )
        }

        // An empty result means no range is set. The pill is then drawn outlined with the
        // placeholder label instead of filled with the range text.
        val rangeText = dateRangeDisplayText(
            dateRange.value.startDate,
            dateRange.value.endDate
        )

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .height(32.dp)
                .then(
                    if (rangeText.isEmpty()) {
                        Modifier.border(1.dp, colorResource(R.color.r5), shape = RoundedCornerShape(50))
                    } else {
                        Modifier.background(
                            colorResource(R.color.r5),
                            RoundedCornerShape(50)
                        )
                    }

                )
                .noRippleClickable {
                    // Tapping the pill while the calendar is open collapses it without applying
                    // anything; only onApplySelection changes the dates.
                    expanded.value = !expanded.value
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (rangeText.isEmpty()) stringResource(
                    R.string.events_start_time_label
                ) else rangeText,
                fontFamily =
                    FontFamily(
                        Typeface.createFromAsset(
                            LocalContext.current.assets,
                            LocalContext.current.getString(R.string.inter_semi_bold)
                        )
                    ),
                color = colorResource(R.color.fe),
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)

            )

            Icon(
                modifier = Modifier.padding(end = 12.dp).size(16.dp),
                painter = painterResource(R.drawable.ic_down_arrow),
                contentDescription = null,
                tint = colorResource(R.color.fe)
            )
        }
        // Height follows the screen width so the calendar grid fits
        Box(
            modifier = Modifier.height((LocalConfiguration.current.screenWidthDp.dp - 32.dp) / 7 * 6f + 200.dp)
                .fillMaxWidth(1f)
        ) {
            // The box above is sized from the screen width: at 392dp, (392 − 32) / 7 ≈ 51.4dp per
            // cell, × 6 ≈ 308.6dp, plus 200dp ≈ 508.6dp. Both branches fill that same height, so
            // toggling does not resize the dialog.
            if (expanded.value) {
                // The picker is seeded from the view model rather than from dateRange. Applying
                // writes the view model and dateRange together and then collapses, so the filter
                // and the pill text stay in step.
                CalendarPicker(
                    startDate = viewModel.startDate,
                    endDate = viewModel.endDate,
                    onApplySelection = { newStart, newEnd ->
                        viewModel.startDate = newStart
                        viewModel.endDate = newEnd
                        dateRange.value = DateSelection(newStart, newEnd)
                        expanded.value = false
                    }
                )
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(1f)
                ) {
                    // This read only decides whether the category header is shown; Category
                    // observes the same LiveData again on its own.
                    val categoryList = viewModel.categoryList.observeAsState().value
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // 分类 Category
                        if (categoryList != null) {
                            // The header appears for any non-null list, even an empty one, while
                            // Category draws nothing when the list is empty.
                            item {
                                Column {
                                    Text(
                                        text = stringResource(R.string.events_category),
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .padding(top = 32.dp, bottom = 4.dp),
                                        color = colorResource(R.color.fe),
                                        fontSize = 16.sp,
                                        fontFamily = FontFamily(
                                            Typeface.createFromAsset(
                                                LocalContext.current.assets,
                                                LocalContext.current.getString(R.string.inter_bold)
                                            )
                                        )
                                    )
                                    Category(
                                        viewModel
                                    )
                                }
                            }
                        }

                        // Price
                        item {
                            Column {
                                Text(
                                    text = stringResource(R.string.events_price),
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 32.dp),
                                    color = colorResource(R.color.fe),
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(
                                        Typeface.createFromAsset(
                                            LocalContext.current.assets,
                                            LocalContext.current.getString(R.string.inter_bold)
                                        )
                                    )
                                )
                                // This state has no key, so viewModel.priceIndex is read only when
                                // the item is composed. Because a click writes both the state and
                                // the view model, a lazy item that is disposed and composed again
                                // starts from the stored index.
                                var pricingSelectIndex by remember { mutableIntStateOf(viewModel.priceIndex) }
                                val pricingList = viewModel.pricingList
                                LazyRow(
                                    modifier = Modifier.padding(top = 16.dp)
                                ) {
                                    // The 16dp spacer before the first chip and after the last,
                                    // with 8dp between chips, lines the row up with the 16dp side
                                    // padding used elsewhere.
                                    itemsIndexed(pricingList) { index, price ->
                                        Spacer(modifier = Modifier.width(if (index == 0) 16.dp else 8.dp))
                                        SelectItem(
                                            selected = index == pricingSelectIndex,
                                            itemText = price,
                                            onClick = {
                                                viewModel.priceIndex = index
                                                pricingSelectIndex = index
                                            }
                                        )
                                        if (index == pricingList.lastIndex) {
                                            Spacer(modifier = Modifier.width(16.dp))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The LazyColumn above takes the remaining height through its weight, so this
                    // Done button stays at the bottom of the box however long the lists are.
                    Row(
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .height(52.dp)
                            .background(
                                colorResource(R.color.fe),
                                RoundedCornerShape(50)
                            )
                            .align(alignment = Alignment.CenterHorizontally)
                            .noRippleClickable {
                                onClose()
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(
                                R.string.events_done
                            ),
                            color = colorResource(R.color.fg),
                            fontFamily = FontFamily(
                                Typeface.createFromAsset(
                                    LocalContext.current.assets,
                                    LocalContext.current.getString(R.string.inter_medium)
                                )
                            ),
                            fontSize = 16.sp,
                            modifier = Modifier
                                .padding(horizontal = 40.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The category list is laid out as wrapping rows of chips. The first row starts with an "All" chip
 * that stands for an empty selection set. Every other chip toggles its own index in
 * viewModel.categoryIndexHashSet.
 */
@Composable
fun Category(
    viewModel: LocalEventsViewModel
) {
    val categoryList = viewModel.categoryList.observeAsState().value
    val categoryIndexHashSet = viewModel.categoryIndexHashSet
    val textMeasurer = rememberTextMeasurer()
    val textStyle = TextStyle(color = Color.Black, fontSize = 14.sp)
    // The 32dp taken off the screen width is the 16dp horizontal padding on each side of every
    // Row, so chips are packed against the width actually available.
    val maxWidth = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(32)

    // A null or empty list draws nothing, not even the "All" chip.
    if (categoryList != null && categoryList.isNotEmpty()) {
        // Every tap increments this counter, and each chip's selected check reads it through
        // selectIndex >= 0. So every tap changes state that this composition reads, and the chips
        // are rebuilt from the set's current contents.
        var selectIndex by remember { mutableIntStateOf(0) }
        Column {
            var index = 0
            // Chips are laid out row by row; a new row starts once the next chip no longer fits
            while (index >= 0 && index < categoryList.size) {
                // Each pass emits one Row and places at least one category, so index keeps moving
                // forward until the list is used up.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                ) {
                    var count: Int
                    var remain: Int
                    // Only the first row starts with "All". Its width starts the running pixel
                    // count, where 24dp covers the 12dp start and end padding inside SelectItem.
                    if (index == 0) {
                        val allText = stringResource(R.string.events_all)
                        val allTextWidth = textMeasurer.measure(allText, textStyle).size.width
                        count = DisplayUtils.dpToPx(24) + allTextWidth
                        // "All" is selected when no category index is in the set. Tapping it
                        // empties the set, which turns off every category chip.
                        SelectItem(
                            itemText = allText,
                            selected = categoryIndexHashSet.isEmpty() && selectIndex >= 0,
                            onClick = {
                                if (!categoryIndexHashSet.isEmpty()) {
                                    categoryIndexHashSet.clear()
                                }
                                selectIndex++
                            })
                        // remain counts the chips already in the current row. It decides whether
                        // the 8dp gap is added, and a value of 0 marks the row's first chip.
                        remain = 1
                    } else {
                        remain = 0
                        count = 0
                    }

                    while (true) {
                        val cateStr = categoryList[index]
                        categoryIndexHashSet.contains(index)
                        val cateStrWidth = textMeasurer.measure(cateStr, textStyle).size.width
                        // Suppose 24dp is 72px, 8dp is 24px, maxWidth is 1000px and "All" starts
                        // the count at 132. A 200px label brings it to 428 and a 300px one to 824.
                        // A further 200px label would reach 1120 > 1000, so it is left for the
                        // next row, where it starts at 272.
                        count += DisplayUtils.dpToPx(24) + cateStrWidth + if (remain > 0) DisplayUtils.dpToPx(8) else 0

                        // The first category chip of a row is always placed, even when it is wider
                        // than maxWidth, so index advances on every row and the outer loop ends.
                        if (count <= maxWidth || remain == 0 || index == 0) {
                            // The gap goes only between chips, never before the first chip in a
                            // row.
                            if (remain > 0) {
                                Spacer(
                                    modifier = Modifier.width(8.dp)
                                )
                            }
                            // The click lambda would otherwise capture the var index itself and
                            // see the value it has after the loop, not this chip's position.
                            val containIndex = index
                            SelectItem(
                                itemText = cateStr,
                                selected = categoryIndexHashSet.contains(index) && selectIndex >= 0,
                                onClick = {
                                    if (categoryIndexHashSet.contains(containIndex)) {
                                        categoryIndexHashSet.remove(containIndex)
                                    } else {
                                        categoryIndexHashSet.add(containIndex)
                                    }
                                    selectIndex++
                                })
                            // A chip that does not fit skips this block, leaving index unchanged
                            // so the same category opens the next row.
                            remain++
                            index++
                        }
                        // The loop ends when the row has overflowed or the list is exhausted. An
                        // overflowing count always means the current chip was held back, unless it
                        // was the row's first.
                        if (count > maxWidth || index < 0 || index >= categoryList.size) {
                            break
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a chip that is 32dp high. A selected chip is filled with R.color.r5 and uses the medium
 * font; an unselected one is outlined in R.color.r5 and uses the semi-bold font with the f3 color.
 * The caller's modifier comes first, and the size, shape and click handling are added after it.
 */
@Composable
fun SelectItem(
    modifier: Modifier = Modifier,
    selected: Boolean ,itemText: String ,onClick:()->Unit
) {
    Row(
        modifier = if (selected) {
            modifier.height(32.dp)
                .background(colorResource(R.color.r5), RoundedCornerShape(50)).noRippleClickable {  onClick() }
        } else {
            modifier.height(32.dp)
                .border(1.dp, colorResource(R.color.r5), shape = RoundedCornerShape(50)).noRippleClickable {  onClick() }
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The 12dp start and end padding here is the 24dp that Category adds to every measured
        // label width.
        Text(
            text = itemText,
            fontFamily = FontFamily(
                Typeface.createFromAsset(
                    LocalContext.current.assets,
                    LocalContext.current.getString(if (selected) R.string.inter_medium else R.string.inter_semi_bold)
                )
            )
            ,
            fontSize = 14.sp,
            color = colorResource(if (selected) R.color.fe else R.color.f3),
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, top = 6.dp, bottom = 6.dp)
        )
    }
}
