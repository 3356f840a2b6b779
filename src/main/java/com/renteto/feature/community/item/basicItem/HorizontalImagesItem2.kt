/*
 * Renders a post's image list with Compose and Glide: two or more images become a horizontally
 * scrolling row of cropped tiles, one image is shown alone, and an empty list draws nothing.
 * getAspectRatio2 drives both branches, choosing the row height, each tile's shape and the single
 * image's sizing. Sizes are computed in screen pixels and converted to dp through DisplayUtils
 * before they reach the modifiers.
 */
package com.renteto.feature.community.item.basicItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.data.community.Image
import app.work3.DisplayUtils
import app.glide.ImageUrlHelper
import kotlin.ranges.coerceIn

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HorizontalImagesItem2(imageList: List<Image>, horizontalPadding: Dp = 56.dp) {
    // Pixel base for every size below: screen width minus 64dp converted to px.
    val maxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(64)
    when {
        imageList.size > 1 -> {
            // Row height in px, derived from the first image's orientation
            val height = if (getAspectRatio2(imageList[0]) >= 1f) {
                // A landscape first image gives 0.8 × 0.75 = 0.6 of maxWidth, so 1000px yields a
                // 600px row; every tile shares this height whatever its own ratio.
                maxWidth.toFloat() * 0.8f * 0.75f
            } else {
                // A portrait first image gives 0.6 × 4/3 = 0.8 of maxWidth, so 1000px yields an
                // 800px row.
                maxWidth.toFloat() * 0.6f * 4 / 3
            }
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentPadding = PaddingValues(start = horizontalPadding, end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Each tile snaps to 4:3 or 3:4 by its own clamped ratio, and its width
                    // follows from the shared height; a landscape tile in a 600px row is 800px
                    // wide, and Crop fills it without letterboxing.
                    items(imageList) { baseImage ->
                        val aspectRatio =
                            if (getAspectRatio2(baseImage) >= 1f) 4 / 3f else 3 / 4f
                        Box(
                            modifier = Modifier
                                .height(DisplayUtils.pxToDp(height.toInt()).dp)
                                .aspectRatio(aspectRatio)
                        ) {
                            // Loading and failure share one placeholder drawable, so a broken URL
                            // keeps the tile's size and look instead of collapsing.
                            GlideImage(
                                model = ImageUrlHelper.getImageUrl(
                                    12,
                                    baseImage.url
                                ),
                                contentDescription = "",
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(2)),
                                loading = placeholder(R.drawable.default_card),
                                failure = placeholder(R.drawable.default_card)
                            )
                        }
                    }
                }
            }
        }
        // For a landscape image, the width fills the space between the paddings and the height
        // follows the ratio. For a portrait image, the width is fixed at 0.75 of maxWidth; with a
        // ratio of 0.75 and maxWidth 1000px, it is 750px wide and 1000px tall.
        imageList.size == 1 -> {
            val baseImage = imageList[0]
            val aspectRatio = getAspectRatio2(baseImage = baseImage)
            val itemModifier =
                if (aspectRatio >= 1f) {
                    Modifier
                        .padding(start = horizontalPadding, end = 12.dp)
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio)
                } else {
                    Modifier
                        .padding(start = horizontalPadding, end = 12.dp)
                        .width(DisplayUtils.pxToDp((maxWidth * 0.75f).toInt()).dp)
                        .aspectRatio(aspectRatio)
                }
            Box(
                modifier = itemModifier
            ) {
                GlideImage(
                    model = ImageUrlHelper.getImageUrl(
                        12,
                        baseImage.url
                    ),
                    contentDescription = "",
                    contentScale = getContentScale(aspectRatio),
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(2)),
                    loading = placeholder(R.drawable.default_card),
                    failure = placeholder(R.drawable.default_card)
                )
            }
        }
    }
}

// Width/height ratio limited to the range 3:4 .. 16:9
fun getAspectRatio2(baseImage: Image): Float {
    // The positive-size guard keeps a zero height out of the division, and missing sizes fall back
    // to portrait. For example, 4000×1000 gives 4.0, clamped to about 1.78, and 1000×2000 gives
    // 0.5, raised to 0.75.
    return if (baseImage.width > 0 && baseImage.height > 0) {
        (baseImage.width.toFloat() / baseImage.height)
            .coerceIn(0.75f, 16 / 9f)
    } else {
        3 / 4f
    }
}
