/*
 * Renders one event as a tappable list card, with title, time and address text beside a cropped
 * cover image and a divider underneath. A tap starts the detail activity with the event attached,
 * then logs the click and the card's list index through the tracker.
 */
package com.renteto.feature.content.localevents.compose

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.feature.content.localevents.LocalEventDetailActivity
import com.renteto.feature.content.localevents.LocalEventTracker
import com.renteto.feature.content.weather2.compose.Line
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import events.v1.Events
import app.glide.ImageUrlHelper

/**
 * The opt-in is needed because GlideImage comes from Glide's experimental Compose API; index is
 * never shown and only flows into the click handler for logging.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LocalEventListCardView(localEvents: Events.Event, index: Int) {
    // Context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // The click modifier sits on the outer column, so a tap anywhere on the card, divider
    // included, opens the detail.
    Column (
        modifier = Modifier.noRippleClickable { openEventDetail(context, localEvents, index) }
        ) {
        Row(Modifier
            .padding(vertical = 16.dp)) {
            // Weight 1f gives the text column all the width left after the image's 111dp (83dp
            // size plus 12dp and 16dp padding), so long text ellipsizes instead of squeezing the
            // image.
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)) {
                // Null fields fall back to empty strings, and the title is capped at two lines
                // with an end ellipsis.
                NBUIFontText(localEvents.title ?: "", 2132083167, maxLines = 2, ellipsize = TextUtils.TruncateAt.END)
                Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painter = painterResource(R.drawable.location), contentDescription = null, modifier = Modifier.size(16.dp), tint = colorResource(R.color.starts_icon_color))
                    NBUIFontText(localEvents.timeShow ?: "", 2132083159, Modifier.padding(start = 4.dp), R.color.starts_icon_color, maxLines = 1, ellipsize = TextUtils.TruncateAt.END)
                }
                Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painter = painterResource(R.drawable.local_location), contentDescription = null, modifier = Modifier.size(16.dp), tint = colorResource(R.color.starts_icon_color))
                    NBUIFontText(localEvents.address ?: "", 2132083159, Modifier.padding(start = 4.dp), R.color.starts_icon_color, maxLines = 1, ellipsize = TextUtils.TruncateAt.END)
                }
            }
            // RoundedCornerShape(28) is a percent, so the corners round at 28% of 83dp, about
            // 23dp; a failed load shows a placeholder resource.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(3, localEvents.cover),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp, end = 16.dp)
                    .size(83.dp)
                    .clip(RoundedCornerShape(28)),
                contentScale = ContentScale.Crop,
                failure = placeholder(2131100284)
            )
        }
        Line(
            color = colorResource(2131101108),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}

private fun openEventDetail(context: Context, event: Events.Event, index: Int) {
    val intent = Intent(context, LocalEventDetailActivity::class.java)
    // The detail activity must read the event back under the key "event".
    intent.putExtra("event", event)
    context.startActivity(intent)
    // Logging runs after startActivity, so it is skipped if starting the activity throws.
    LocalEventTracker.logClickEventCard(event,index)
}
