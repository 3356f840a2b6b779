/*
 * Draws the growth card dialog body as a 292×400 dp rounded box. The card image spans the top, a
 * rounded text panel overlaps its lower edge, and a round close button in the top-right corner
 * calls onDismiss. Title and content are optional, and each Text is skipped when its value is
 * null. A preview composable renders the dialog with a hard-coded sample card.
 */
package com.renteto.feature.community.growthcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.particlenews.dalnelin.R
import app.glide.ImageUrlHelper

/**
 * The opt-in is required because GlideImage is marked with ExperimentalGlideComposeApi.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GrowthCardDialogContent(
    data: GrowthCardClient,
    onDismiss: () -> Unit,
) {
    // The fixed 292×400 dp size matches the window size that GrowthCardDialogFragment sets. Box
    // children stack in declaration order, so the close button, declared last, draws above the
    // image and the text panel.
    Box(
        modifier = Modifier
            .width(292.dp)
            .height(400.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(colorResource(R.color.transparent))
    ) {
        // The image and the text panel share this box, and the panel is declared second, so it is
        // painted over the image where they overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // A null image becomes an empty string before it goes to ImageUrlHelper. Crop scales
            // the picture to fill the 230 dp height and trims whatever overflows.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(12, data.image.orEmpty()),
                contentDescription = null,
                modifier = Modifier
                    .height(230.dp),
                contentScale = ContentScale.Crop,
            )
            Column {
                // The 194 dp spacer starts the panel 36 dp above the image's 230 dp bottom edge,
                // so the panel's rounded top corners sit over the picture.
                Spacer(modifier = Modifier.height(194.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(30.dp))
                        .background(color = colorResource(R.color.main_background)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title is capped at three lines with an ellipsis. When the title is null,
                    // the 12 dp spacer below is still added above the content.
                    data.title?.let {
                        Text(
                            modifier = Modifier.padding(horizontal = 40.dp),
                            textAlign = TextAlign.Center,
                            text = it,
                            color = colorResource(R.color.primary_text),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    // The content gets five lines and narrower side padding (26 dp against the
                    // title's 40 dp), so it can run wider than the title.
                    data.content?.let {
                        Text(
                            modifier = Modifier.padding(horizontal = 26.dp),
                            textAlign = TextAlign.Center,
                            text = it,
                            color = colorResource(R.color.primary_text),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 5,
                        )
                    }
                }
            }
        }
        // RoundedCornerShape(50) is a 50 percent radius, which turns the 20 dp square into a
        // circle. The circle sits 16 dp in from the top and right edges. Tapping it calls
        // onDismiss with no ripple.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .align(Alignment.TopEnd)
                .width(20.dp)
                .height(20.dp)
                .clip(RoundedCornerShape(50))
                .background(color = colorResource(id = R.color.module_closable))
                .noRippleClickable {
                    onDismiss()
                },
            contentAlignment = Alignment.Center,
        ) {
            // The 10 dp close icon is centred in the 20 dp circle through contentAlignment.
            Image(
                modifier = Modifier.size(10.dp),
                contentDescription = null,
                painter = painterResource(id = R.drawable.vec_close)
            )
        }
    }
}

/**
 * Renders the dialog with a fixed sample card and a dismiss callback that does nothing.
 */
@Composable
fun GrowthCardDialogContentPreview() {
    // The positional arguments map in order to cardType "1", threshold 100, title, content and
    // image URL.
    val client = GrowthCardClient(
        "1",
        100,
        "Nurturing My Growth",
        "Thank you for being a part of my journey. Your support means the world to me!",
        "https://images.greetingsisland.com/images/cards/thank-you/previews/nurturing-my-growth-37459.jpeg?auto=format,compress",
    )
    GrowthCardDialogContent(data = client, onDismiss = {})
}
