/*
 * Draws the header row of a community media item: a round avatar loaded with Glide, a title line,
 * a subtitle line with an optional location and a time, and a feedback icon at the end. Tapping
 * the avatar or the text column calls openProfile without a ripple, and tapping the icon calls
 * feedback. The caller passes in a time string that is already formatted. A preview composable
 * renders the row with sample values.
 */
package com.renteto.feature.community.item.basicItem

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.R
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.glide.ImageUrlHelper

/**
 * A null title is shown as empty text. A null or empty location hides the marker and the
 * separator, while time is always shown. The two callbacks are only invoked on taps and are never
 * called during composition.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MediaHeaderView2(
    imageUrl: String?,
    title: String?,
    location: String?,
    time: String,
    openProfile: () -> Unit,
    feedback: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The 16dp corner radius is half of the 32dp size, so the border draws a circle. The 30dp
        // image, clipped with a 15dp radius and centred, leaves a 1dp ring on each side for the
        // border.
        Box(
            modifier = Modifier
                .size(32.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.common_divider_line),
                    shape = RoundedCornerShape(16.dp)
                )
                .noRippleClickable(openProfile)
        ) {
            // getImageUrl supplies the model from imageUrl, which may be null here.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(3, imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
        // This Spacer has no size of its own, so its width comes only from its 8dp end padding,
        // which makes an 8dp gap between the avatar and the text.
        Spacer(
            modifier = Modifier
                .padding(end = 8.dp)
        )
        // weight(1f) gives the text whatever width is left after the avatar, the gap and the icon
        // box. A long title or location then ellipsizes instead of pushing the feedback icon out
        // of the row.
        Box(modifier = Modifier.weight(1f)) {
            Column(modifier = Modifier.noRippleClickable(openProfile)) {
                // 2132083165 and 2132083160 are text style resources
                NBUIFontText(
                    title ?: "",
                    2132083165,
                    modifier = Modifier.wrapContentWidth(),
                    color = R.color.content_primary,
                    fontSize = 14f,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END
                )
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // TextUtils.isEmpty returns true for both null and "", so the marker, the
                    // location and the separator are drawn together or not at all.
                    if (!TextUtils.isEmpty(location)) {
                        // location marker icon
                        Image(
                            painter = painterResource(2131231710),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(colorResource(R.color.content_tertiary))
                        )
                        // The isEmpty check above ensures location is non-null here, so !! does
                        // not throw.
                        NBUIFontText(
                            location!!,
                            2132083160,
                            color = R.color.content_tertiary,
                            fontSize = 12f,
                            maxLines = 1,
                            ellipsize = TextUtils.TruncateAt.END
                        )
                        // Because the separator sits inside the check, the subtitle reads "6d ago"
                        // with no location and "Mountain View - 6d ago" when a location is set.
                        NBUIFontText(
                            " - ",
                            2132083160,
                            color = R.color.content_tertiary,
                            fontSize = 12f
                        )
                    }
                    // time sets no maxLines or ellipsize, unlike the title and location texts.
                    NBUIFontText(
                        time,
                        2132083160,
                        color = R.color.content_tertiary,
                        fontSize = 12f
                    )
                }
            }
        }
        // The 18dp start padding is part of the clickable area, so the tap target extends left of
        // the 20dp icon.
        Box(
            modifier = Modifier
                .padding(start = 18.dp)
                .noRippleClickable { feedback() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.bws_feedback_icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(R.color.content_secondary)
            )
        }
    }
}

/**
 * The preview supplies empty lambdas, so taps do nothing there.
 */
@Preview
@Composable
fun PreviewMediaHeaderView2() {
    MediaHeaderView2(
        imageUrl = "https://image.jpg",
        title = "Mountain ",
        location = "Mountain View, CAMountain View",
        time = "6d ago",
        openProfile = {},
        feedback = {}
    )
}
