/*
 * Shows a post's images in a 179dp-tall band: a scrolling row when there are two or more, one box
 * when there is exactly one, and nothing for an empty list. Both paths size each image with
 * getAspectRatio, which clamps width over height into 2/3..16/9 and falls back to 0.75 when a
 * dimension is missing. Each image loads through Glide from ImageUrlHelper.getImageUrl(12, url),
 * with the same drawable shown while loading and on failure. Only the single-image path uses
 * getContentScale; row items are always cropped.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package com.renteto.feature.community.item.basicItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.data.community.Image
import app.glide.ImageUrlHelper

@Composable
fun HorizontalImagesItem(imageList: List<Image>) {
    // Both branches use a 52dp start and 12dp end inset, so a lone image lines up with the first
    // item of a row.
    if (imageList.size > 1) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(179.dp)
        ) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentPadding = PaddingValues(start = 52.dp, end = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = buildLazyRowContent(imageList)
            )
        }
    } else if (imageList.size == 1) {
        // The ratio is computed once and drives both the box shape and the content scale below, so
        // the two always agree.
        val aspectRatio = getAspectRatio(imageList[0])
        Box(
            modifier = if (aspectRatio > 1f) {
                Modifier
                    .padding(start = 52.dp, end = 12.dp)
                    .fillMaxWidth()
                    .height(179.dp)
            } else {
                Modifier
                    .padding(start = 52.dp, end = 12.dp)
                    .height(179.dp)
                    .aspectRatio(aspectRatio)
            }
        ) {
            GlideImage(
                model = ImageUrlHelper.getImageUrl(
                    12, imageList[0].url
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = getContentScale(aspectRatio),
                loading = placeholder(R.drawable.figure_loading_image_post),
                failure = placeholder(R.drawable.figure_loading_image_post)
            )
        }
    }
}

/**
 * Builds the LazyRow content: one cropped image per item, sized by its clamped aspect ratio.
 */
private fun buildLazyRowContent(images: List<Image>): LazyListScope.() -> Unit = {
    items(count = images.size) { index ->
        val image = images[index]
        // The ratio is remembered per item slot; it is recomputed when a different image
        // later lands at the same index.
        val desiredRatio = remember(image) { getAspectRatio(image) }
        // Each item's box takes the clamped ratio, and the image inside is cropped to fill it. A
        // very wide or tall original therefore loses its edges rather than leaving gaps.
        Box(
            modifier = Modifier
                .aspectRatio(desiredRatio)
                .fillMaxWidth()
        ) {
            GlideImage(
                model = ImageUrlHelper.getImageUrl(
                    12, image.url
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.figure_loading_image_post),
                failure = placeholder(R.drawable.figure_loading_image_post)
            )
        }
    }
}

fun getAspectRatio(baseImage: Image): Float {
    val originalWidth = baseImage.width
    val originalHeight = baseImage.height
    // A zero or negative dimension yields 0.75, which already lies inside the clamp range and so
    // passes through unchanged.
    val aspectRatio = if (originalWidth > 0 && originalHeight > 0) {
        originalWidth.toFloat() / originalHeight.toFloat()
    } else {
        0.75f
    }

    // Clamp aspect ratio
    val minAspect = 2f / 3f  // min ratio allowed
    val maxAspect = 16f / 9f  // max ratio allowed
    // For example, 4000x1000 gives 4.0, which becomes 16/9 (about 1.78). 1000x3000 gives about
    // 0.33, which becomes 2/3.
    val boundedRatio = aspectRatio.coerceIn(minAspect, maxAspect)
    return boundedRatio
}

fun getContentScale(aspectRatio: Float): ContentScale{
    // A ratio of exactly 1 counts as not wide and gets FillWidth. Only ratios strictly above 1
    // scale to the box height.
    return if(aspectRatio > 1f) ContentScale.FillHeight else ContentScale.FillWidth
}
