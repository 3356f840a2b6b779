/*
 * Renders a ZestRedirectCard as a full-width banner image followed by an 8 dp colored divider
 * strip. Tapping the image starts a VIEW intent for the community tab deep link and then logs the
 * click with FeedEventLogger using the card's module fields. News items with any other card type
 * draw nothing.
 */
package com.renteto.feature.newslist.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.data.News
import com.renteto.data.card.ZestRedirectCard
import com.renteto.feature.content.weather2.compose.noRippleClickable
import ads.events.FeedEventLogger
import app.glide.ImageUrlHelper

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ZestRedirectView(
    news: News
) {
    val card = news.card
    if (card !is ZestRedirectCard) {
        return
    }
    val context = LocalContext.current
    Column {
        // A height below 1 is treated as 1 so the ratio never divides by zero
        val ratio = card.width.toFloat() / (if (card.height < 1) 1 else card.height)

        // The ratio makes full width drive the height: width 600 and height 300 gives 2.0, so the
        // image is half as tall as it is wide, while height 0 gives 600 / 1 = 600. The URL request
        // still receives the card's raw width and height, not the clamped value.
        GlideImage(
            model = ImageUrlHelper.getSizedImageUrl(card.width, card.height, card.image_url),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(ratio)
                .fillMaxWidth()
                .noRippleClickable {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("dalnelin://home?tab=community")
                    context.startActivity(intent)
                    // Logging runs after startActivity returns, and news.cType is passed for both
                    // of the last two arguments.
                    FeedEventLogger.logModuleItemClick(
                        card.module_id,
                        card.module_log_meta,
                        news.cType,
                        news.cType
                    )
                },
            contentScale = ContentScale.Crop,
        )

        // The strip spans the full width under the image, separating this banner from the next
        // feed item.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(colorResource(2131100284), RectangleShape)
        )
    }
}
