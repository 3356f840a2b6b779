/*
 * Renders a horizontally scrolling strip of event cards with an optional heading.
 * LocalEventModuleCardView draws the title and a LazyRow, and hands each event with its position
 * to PopularCardView. Each card shows a cropped cover, a two-line title, a time row and an address
 * row. Tapping a card logs the click with that position, then opens LocalEventDetailActivity with
 * the event put in the "event" extra.
 */
package com.renteto.feature.content.localevents.compose

import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.feature.content.localevents.LocalEventDetailActivity
import com.renteto.feature.content.localevents.LocalEventTracker
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import events.v1.Events
import app.glide.ImageUrlHelper

/**
 * The heading is drawn only when title is non-null; an empty eventList still leaves the padded,
 * empty row in place.
 */
@Composable
fun LocalEventModuleCardView(eventList: List<Events.Event>, title: String?) {
    Column {
        title?.let {
            NBUIFontText(
                content = it,
                font = R.style.Nb_Font_Heading_2,
                modifier = Modifier.padding(16.dp, 19.dp, 16.dp, 0.dp),
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END,
            )
        }
        LazyRow(
            modifier = Modifier.padding(0.dp, 19.dp, 0.dp, 19.dp)
        ) {
            // Spacers give a 16dp lead-in before the first card and 12dp gaps between cards, so
            // three cards read 16, card, 12, card, 12, card, 16.
            itemsIndexed(items = eventList) { index, event ->
                Spacer(modifier = Modifier.width(if (index == 0) 16.dp else 12.dp))
                PopularCardView(event, index)
                // The trailing spacer goes only after the last item, matching the 16dp leading
                // inset; a single card gets 16dp on both sides.
                if (index == eventList.lastIndex) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }
}

/**
 * index is the card's position in the strip and is used only by the click tracker; each card is a
 * fixed 144 by 300dp.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PopularCardView(localEvents: Events.Event, index: Int) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .size(144.dp, 300.dp)
            .noRippleClickable {
                // The intent uses the context captured during composition, and the click is logged
                // before the detail screen is started.
                val intent = Intent(context, LocalEventDetailActivity::class.java)
                LocalEventTracker.logClickPopularCard(localEvents, index)
                intent.putExtra("event", localEvents)
                context.startActivity(intent)
            }
    ) {
        // The cover fills the card width at 192dp height and is cropped to fit; if loading fails,
        // a solid placeholder color is shown instead.
        GlideImage(
            model = ImageUrlHelper.getImageUrl(2, localEvents.cover),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(192.dp)
                .clip(RoundedCornerShape(24)),
            contentScale = ContentScale.Crop,
            failure = placeholder(R.color.local_event_image_placeholder)
        )
        // The fixed 40dp height keeps room for up to two title lines, so the time and address rows
        // start at the same offset on every card; a null title shows as empty.
        NBUIFontText(
            content = localEvents.title.orEmpty(),
            font = R.style.Nb_Font_Heading_1,
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(40.dp),
            maxLines = 2,
            ellipsize = TextUtils.TruncateAt.END
        )

        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_local_event_time),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.content_primary_text_color)
            )
            // Events with more than one time range get a suffix after the shown time
            val suffix = if ((localEvents.timeRangeList?.size ?: 0) > 1) stringResource(id = R.string.local_event_multi_time_filter) else ""
            // For example, three time ranges show timeShow followed by the multi-time string,
            // while a null list or a single range shows timeShow alone.
            NBUIFontText(
                content = localEvents.timeShow + suffix,
                font = R.style.Nb_Font_Normal,
                color = R.color.content_primary_text_color,
                modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp),
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        }
        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_local_event_location),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.content_primary_text_color)
            )
            // A null address shows as empty text, but the row and its location icon still appear.
            NBUIFontText(
                content = localEvents.address.orEmpty(),
                font = R.style.Nb_Font_Normal,
                color = R.color.content_primary_text_color,
                modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp),
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        }
    }
}
