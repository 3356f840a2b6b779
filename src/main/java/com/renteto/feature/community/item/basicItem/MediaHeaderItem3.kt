/*
 * Draws a post header row: a round bordered avatar, a title with a capped width, and a feedback
 * icon at the far end. Taps on the avatar or the title both call openProfile, and a tap on the
 * icon calls feedback, each through noRippleClickable. As in MediaHeaderView, the image goes
 * through ImageUrlHelper before Glide loads it, and a null title becomes empty text.
 */
package com.renteto.feature.community.item.basicItem

import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.glide.ImageUrlHelper

/**
 * The preview passes no-op callbacks, so taps in it do nothing.
 */
@Composable
fun PreviewMediaHeaderView3() {
    MediaHeaderView3(
        image = "https://image.jpg",
        title = "Mountain Mountain Mountain Mountain Mountain Mountain",
        time = "6d ago",
        openProfile = { },
        feedback = { }
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MediaHeaderView3(
    image: String?,
    title: String?,
    time: String,
    openProfile: () -> Unit,
    feedback: () -> Unit
) {
    // This Row sets no vertical alignment, so the avatar, title and icon are top-aligned. The 15dp
    // top padding spaces the whole header.
    Row(modifier = Modifier.fillMaxWidth().padding(top = 15.dp)) {
        // Round avatar with a thin border; tapping it opens the profile
        Box(
            modifier = Modifier
                .size(36.dp)
                .border(1.dp, colorResource(2131099762), RoundedCornerShape(50))
                .noRippleClickable(openProfile)
        ) {
            // RoundedCornerShape(50) means 50 percent corners, so the 36dp frame and the 34dp
            // image are both circles, leaving a 1dp ring for the border.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(3, image),
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .clip(RoundedCornerShape(50))
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.padding(end = 8.dp))
        // weight(1f) gives this Row all the width left after the avatar, gap and icon, which keeps
        // the icon at the end even for a short title.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // The box is at most 200dp wide, and its tap area covers only the text's own width.
            // Longer titles are cut with an ellipsis.
            Box(modifier = Modifier.widthIn(max = 200.dp).noRippleClickable(openProfile)) {
                NBUIFontText(
                    title ?: "",
                    2132083165,
                    Modifier.wrapContentWidth(),
                    2131101614,
                    16f,
                    1,
                    TextUtils.TruncateAt.END
                )
            }
        }
        // The 18dp start padding is inside the clickable box, so the padding is part of the
        // feedback tap area.
        Box(
            modifier = Modifier.padding(start = 18.dp).noRippleClickable { feedback() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(2131231843),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(2131101106)
            )
        }
    }
}
