/*
 * Shows one community image as a bordered, rounded card whose height follows the image's own
 * width-to-height ratio, loaded by Glide from a URL built by ImageUrlHelper. An icon can be laid
 * over its top-right corner.
 */
package com.renteto.feature.community.item.basicItem

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.data.community.Image
import app.glide.ImageUrlHelper

/**
 * A null image draws nothing, because the elvis return in the ratio expression leaves the
 * composable before the Box is emitted.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BigImageItem(image: Image? = null, showIcon: Boolean = false) {
    // Aspect ratio is clamped between 3:4 and 16:9
    val ratio = image?.run {
        // remember is keyed on the dimensions, so the ratio is recomputed when an image with a
        // different size is passed later.
        remember(width, height) {
            // A zero or negative side would give a zero, infinite or NaN ratio, so such sizes fall
            // back to 3:4. For example, 1200x800 gives 1.5 and is kept, 400x1000 gives 0.4 and is
            // raised to 0.75, and 3000x1000 gives 3.0 and is lowered to about 1.78.
            val ratio = if ((width > 0) && (height > 0)) {
                width.toFloat() / height.toFloat()
            } else {
                0.75f
            }
            ratio.coerceIn(0.75f, 16f / 9f)
        }
    } ?: return
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(1.dp)
            .border(1.dp, colorResource(id = R.color._F2F5F8), RoundedCornerShape(8.dp))
            .wrapContentHeight()
    ) {
        // The aspectRatio sizes the slot from its width before the image loads. Fit then
        // letterboxes images whose real ratio was clamped. Loading and failure both show the same
        // default banner.
        GlideImage(
            model = ImageUrlHelper.getImageUrl(12, image.url),
            contentDescription = null,
            loading = placeholder(R.drawable.community_default_banner),
            failure = placeholder(R.drawable.community_default_banner),
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxSize(1f)
                .aspectRatio(ratio)
                .clip(RoundedCornerShape(8.dp))
        )
        // The icon Box is declared after the image, so it draws on top, inset 16dp from the
        // top-right corner.
        if (showIcon) {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_community_list_video),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(26.dp),
                )
            }
        }
    }
}
