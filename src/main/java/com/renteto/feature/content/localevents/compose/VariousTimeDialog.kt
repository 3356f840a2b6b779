/*
 * Shows an event's time ranges as a single-choice list with a confirm button that reports the
 * chosen position. VariousTimeDialogContent keeps the selected index in remembered state, starting
 * at 0, and passes `index == select` to each TimeItem. A TimeItem tap writes its own index back,
 * so only one row shows the checked icon at a time. The button passes the current index to
 * onClick, and the caller maps it back to timeRangeList.
 */
package com.renteto.feature.content.localevents.compose

import com.renteto.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import events.v1.Events

/**
 * The Int passed to onClick is a position in localEvents.timeRangeList, not a value from it. If
 * that list is empty, the button still reports 0.
 */
@Composable
fun VariousTimeDialogContent(localEvents: Events.Event, onClick: (Int) -> Unit){
    val context = LocalContext.current
    // The 634dp cap, together with the LazyColumn's weight(1f), lets a long list scroll while the
    // title and the button stay visible.
    Column(Modifier.heightIn(max = 634.dp)
        .background(colorResource(R.color.xw), RoundedCornerShape(24.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NBUIFontText(
            stringResource(R.string.a9i),
            R.style.NBUIText18SemiBold,
            Modifier.padding(top = 24.dp, start = 0.dp, end = 0.dp, bottom = 16.dp)
        )

        // Not keyed to localEvents, so the index keeps its value if a different event is passed in
        // while this stays composed.
        var select by remember{ mutableIntStateOf(0) }
        val timeRangeList = localEvents.timeRangeList
        // When the list is null, no rows are shown, but the confirm button is still drawn and
        // clickable.
        if (timeRangeList != null) {
            LazyColumn(Modifier.weight(1f)){
                itemsIndexed(timeRangeList){ index, item ->
                    TimeItem(item, index == select){
                        select = index
                    }
                }
            }
        }
        // The whole pill is the tap target, with no ripple, and it reports whatever index is
        // currently selected.
        Row(
            modifier = Modifier.padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 32.dp)
                .height(52.dp)
                .background(colorResource(R.color.p2), RoundedCornerShape(50))
                .padding(horizontal = 42.dp)
                .noRippleClickable { onClick(select) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.z7),
                null,
                Modifier.padding(end = 4.dp).size(16.dp),
                tint = colorResource(R.color.tk)
            )
            NBUIFontText(stringResource(R.string.a4t), R.style.NBUIText16Medium, color = R.color.tk, fontSize = 16f)
        }
    }
}

@Composable
fun TimeItem(content: String,selected: Boolean, onClick: () -> Unit){
    // Tapping the row that is already selected sets the same index again, so nothing changes.
    Row(modifier =  Modifier.padding(start = 36.dp, top = 14.dp, end = 46.dp, bottom = 14.dp).noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, true) fills the leftover width, which pushes the check mark to the row's end.
        NBUIFontText(content, R.style.NBUIText16Medium, Modifier.weight(1f, true), fontSize = 16f)
            // Both branches are 18dp with a 3.3dp inset, so the row's layout does not shift when
            // selection changes.
            if (selected) Icon(
                painterResource(R.drawable.yj),
                null,
                Modifier.size(18.dp).padding(3.3.dp).clip(RoundedCornerShape(4.dp)),
                colorResource(R.color.se),
            ) else Box(Modifier.size(18.dp).padding(3.3.dp).border(1.dp, colorResource(R.color.b_), RoundedCornerShape(4.dp)))
    }
}
