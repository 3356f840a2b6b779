/*
 * Draws a one-line footer for a community item, with a small circular image and a title on the
 * left and a like icon with its count on the right. The left group takes whatever width the like
 * group leaves, so a long title is cut short with an ellipsis. Only the like group reacts to taps,
 * passing them to the optional onClick.
 */
package com.renteto.feature.community.item.basicItem

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.R
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.glide.ImageUrlHelper

/**
 * Keeps no state of its own: like and liked are shown exactly as passed in, so the caller must
 * supply new values after onClick for the row to change.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BottomInfoItem(
    imageUrl: String?,
    title: String?,
    like: String,
    liked: Boolean,
    onClick: (() -> Unit)? = null,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this group have only the space left after the like group is measured, so
        // the title shrinks instead of pushing the count out.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Small bordered avatar frame
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .border(1.dp, colorResource(2131099762), RoundedCornerShape(8.dp)),
            ) {
                // A 14dp image centred in the 16dp frame leaves 1dp on each side for the 1dp
                // border. A corner radius of 7dp, half of 14, makes the image a circle.
                GlideImage(
                    model = ImageUrlHelper.getImageUrl(3, imageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                )
            }
            // Padding on an empty Spacer sets its size, so this gives a 2dp gap.
            Spacer(Modifier.padding(end = 2.dp))
            NBUIFontText(
                content = title ?: "",
                color = R.color.color_text_color_1,
                fontSize = 12f,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END,
            )
        }

        Spacer(modifier = Modifier.padding(end = 6.dp))
        Row(
            modifier = Modifier.noRippleClickable {
                // When onClick is null, taps on this group do nothing and show no ripple.
                onClick?.invoke()
            },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // liked picks both the red drawable and the color_text_color_0 tint. Otherwise the
            // icon uses color_text_color_1, the same colour as the text.
            Image(
                painter =
                    if (liked) painterResource(
                        R.drawable.community_like_red,
                    )
                    else painterResource(
                        R.drawable.community_like,
                    ),
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(12.dp),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = colorResource(if (liked) R.color.color_text_color_0 else R.color.color_text_color_1)),
            )
            Spacer(modifier = Modifier.padding(start = 4.dp))
            // widthIn keeps the count between 26dp and 40dp wide. Short counts then take the same
            // space, and long ones end in an ellipsis.
            NBUIFontText(
                content = like,
                color = R.color.color_text_color_1,
                fontSize = 12f,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END,
                modifier = Modifier.widthIn(min = 26.dp, max = 40.dp),
            )
        }
    }
}
