/*
 * Draws one remote image as a fixed 160 by 120 dp thumbnail with rounded corners, loaded through
 * Glide from the URL that ImageUrlHelper builds out of the given value.
 */
package com.renteto.feature.community.item.basicItem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.glide.ImageUrlHelper
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import androidx.compose.foundation.shape.RoundedCornerShape

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SingleImageItem(imageUrl: String?) {
    Box {
        // Crop scaling fills the whole box and trims the overflow, so every image ends up the same
        // size whatever its aspect ratio. The clip comes after the size modifiers, so it rounds
        // the corners of the cropped area. A null description keeps accessibility services from
        // announcing the image.
        GlideImage(
            model = ImageUrlHelper.getImageUrl(12, imageUrl),
            contentDescription = null,
            modifier = Modifier
                .width(160.dp)
                .height(120.dp)
                .clip(RoundedCornerShape(14.dp)),
            contentScale = ContentScale.Crop,
        )

    }

}
