/*
 * Draws one header row: a small round bordered image, then a title cut with an ellipsis at its
 * end. The image string goes through ImageUrlHelper before Glide loads it, and a null title is
 * shown as empty text. The preview only fills the row with sample values.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.feature.home.util.NBUIFontText
import app.glide.ImageUrlHelper

/**
 * Renders MediaHeaderView with a long sample title, so the end truncation shows.
 */
@Composable
fun previewMediaHeaderView() {
    MediaHeaderView(
        image = "https://image.jpg",
        title = "Mountain View Voice Mountain View Voice Mountain View Voice ",
        time = "6d ago"
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MediaHeaderView(
    image: String?,
    title: String?,
    time: String
) {
    // Fills the width and centres the image and title vertically against each other.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Small bordered logo in front of the title
        Box(
            modifier = Modifier
                .size(16.dp)
                .border(1.dp, colorResource(2131099762), RoundedCornerShape(8.dp))
        ) {
            // The 16dp frame has 8dp corners and the 14dp image is clipped to 7dp corners, so both
            // are circles. The centred image leaves a 1dp ring for the border.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(3, image),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
        // The Spacer has no size of its own, so its end padding alone makes an 8dp gap before the
        // title.
        Spacer(modifier = Modifier.padding(end = 8.dp))
        NBUIFontText(
            title ?: "",
            2132083165,
            color = 2131101614,
            fontSize = 12f,
            ellipsize = TextUtils.TruncateAt.END
        )
    }
}
