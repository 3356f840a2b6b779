/*
 * Draws one feed card for a community post, or nothing if the news item's card is not a
 * CommunityCard with community data. It picks image URLs from one of two sources and lays out the
 * first one, two or three of them in a 16:9 area. Below the images it shows a location and date
 * row, then the title, or the body when the title is empty. The body is dimmed once the document
 * is marked read in GlobalDataCache. Tapping anywhere on the card writes the channel onto the News
 * object, stores it in GlobalDataCache.sJumpNewsMap under its docid, and starts
 * CommunityListActivity with that docid in a Bundle.
 */
package com.renteto.feature.newslist.compose

import com.renteto.R
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.CommunityCard
import com.renteto.data.channel.Channel
import com.renteto.feature.community.CommunityListActivity
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import app.work3.DisplayUtils
import app.glide.ImageUrlHelper
import app.process.StringUtils
import app.util.TimeFormatter

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommunityCardView(
    news: News,
    channel: Channel,
    index: Int,
    listener: OnNewsActionListener
) {
    val card = news.card
    // The type check also smart-casts card, which is what lets the next line read communityData;
    // any other card type produces no UI at all.
    if (card !is CommunityCard) return

    val communityData = card.communityData
    // With no community data the card stays empty rather than showing a blank frame.
    if (communityData == null) return

    val context = LocalContext.current
    // Read state is queried during composition, so the text color reflects the cache only as of
    // the last recomposition.
    val hasRead = GlobalDataCache.getInstance().isDocAlreadyRead(news.docid)

    // These derived sizes are used only to request sized image URLs; the drawn sizes come from
    // aspectRatio and weights, so the two can differ slightly.
    val densityScreenWidthDp = DisplayUtils.getScreenWidth()
    // Integer arithmetic truncates, e.g. width 360 gives 360*9/16 = 202.
    val imageHeightDp = (densityScreenWidthDp * 9 / 16)
    // Computed in Double and then truncated: 360*11.5/16 = 258.75, which becomes 258, matching the
    // 11.5 weight of the large image below.
    val portraitWidthDp = (densityScreenWidthDp * 11.5 / 16).toInt()
    // Taking the remainder keeps the two columns summing to the full width, e.g. 360 - 258 = 102.
    val landscapeWidthDp = (densityScreenWidthDp - portraitWidthDp)

    // Combine image urls
    val imageUrls = ArrayList<String>()
    // Only one source is used: image_urls wins whenever it is non-empty, and mp_ugc_images is read
    // only as a fallback, never merged with it.
    if (communityData.image_urls.isNotEmpty()) {
        imageUrls.addAll(communityData.image_urls)
    } else if (communityData.mp_ugc_images.isNotEmpty()) {
        communityData.mp_ugc_images.forEach { image ->
            imageUrls.add(image.url)
        }
    }

    Column(
        modifier = Modifier
            .noRippleClickable {
                // Navigate to CommunityListActivity
                val bundle = Bundle()
                // The docid goes in under the key "doc_id"; if docid is null the bundle carries
                // null and navigation still happens.
                bundle.putString("doc_id", news.docid)
                // Channel id and name are written onto the shared News instance itself before it
                // is stored, so every holder of this object sees them.
                news.channelId = channel.id
                news.channelName = channel.name
                // A null docid cannot be used as a key here, so the cache step is skipped, but the
                // activity is still launched.
                if (news.docid != null) {
                    // Stored under the same docid that is sent in the bundle, so the launched
                    // screen can pair the key with this News object.
                    GlobalDataCache.sJumpNewsMap.put(news.docid, news)
                }
                val intent = CommunityListActivity.getCommunityListActivityIntent(
                    context,
                    bundle
                )
                // The Context from LocalContext is used directly to start the activity, so it must
                // be able to start activities from a click.
                context.startActivity(intent)
            }
    ) {
        // With no images the whole image block, including the trailing 8dp spacer, is left out and
        // the card starts at the location row.
        if (imageUrls.isNotEmpty()) {
            when (imageUrls.size) {
                // One image fills the width at 16:9 and is requested at full width by
                // imageHeightDp.
                1 -> {
                    GlideImage(
                        model = ImageUrlHelper.getSizedImageUrl(
                            densityScreenWidthDp,
                            imageHeightDp,
                            imageUrls[0]
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(16f / 9f)
                            .fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                }

                // Two images split the row evenly by weight, and each is requested at half the
                // width; the 1dp spacer comes out of their drawn width, not the requested one.
                2 -> {
                    Row(
                        modifier = Modifier
                            .aspectRatio(16f / 9f)
                            .fillMaxWidth()
                    ) {
                        GlideImage(
                            ImageUrlHelper.getSizedImageUrl(
                                densityScreenWidthDp / 2,
                                imageHeightDp,
                                imageUrls[0]
                            ), contentDescription = null,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(
                            modifier = Modifier
                                .width(1.dp)
                        )
                        GlideImage(
                            ImageUrlHelper.getSizedImageUrl(
                                densityScreenWidthDp / 2,
                                imageHeightDp,
                                imageUrls[1]
                            ), contentDescription = null,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                else -> {
                    // Any count of three or more lands here, and only the first three URLs are
                    // drawn.
                    Row(
                        modifier = Modifier
                            .aspectRatio(16f / 9f)
                            .fillMaxWidth()
                    ) {
                        //Picture 1
                        GlideImage(
                            ImageUrlHelper.getSizedImageUrl(
                                portraitWidthDp,
                                imageHeightDp,
                                imageUrls[0]
                            ), contentDescription = null,
                            modifier = Modifier
                                .weight(11.5f)
                                .fillMaxHeight(),
                            contentScale = ContentScale.Crop
                        )
                        // The weights 11.5 and 4.5 sum to 16, so the large image takes 11.5/16 of
                        // the row, the same ratio used for portraitWidthDp.
                        Spacer(
                            modifier = Modifier
                                .width(1.dp)
                        )
                        //Picture 2 & 3
                        Column(
                            modifier = Modifier
                                .weight(4.5f)
                                .fillMaxHeight()
                        ) {
                            // Each right-column image gets half the height by weight and is
                            // requested at imageHeightDp / 2, e.g. 202 / 2 = 101.
                            GlideImage(
                                ImageUrlHelper.getSizedImageUrl(
                                    landscapeWidthDp,
                                    imageHeightDp / 2,
                                    imageUrls[1]
                                ), contentDescription = null,
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(1.dp)
                            )
                            GlideImage(
                                ImageUrlHelper.getSizedImageUrl(
                                    landscapeWidthDp,
                                    imageHeightDp / 2,
                                    imageUrls[2]
                                ), contentDescription = null,
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
            // This gap sits inside the image branch, so it only appears when images were drawn.
            Spacer(modifier = Modifier.height(8.dp))
        }

        //location & date
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With a location the icon supplies the 16dp start inset and the location is followed
            // by a " . " separator before the date.
            if (communityData.mp_location.isNotEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.icon_discover_location_small_24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(12.dp),
                    tint = colorResource(R.color.color_content_text_4)
                )
                NBUIFontText(
                    font = R.style.Text_CMT10,
                    color = R.color.color_content_text_4,
                    fontSize = 12f,
                    maxLines = 1,
                    content = StringUtils.concat(
                        communityData.mp_location,
                        " . "
                    )
                )
            } else {
                // Without a location this spacer gives the date the same 16dp inset the icon would
                // have provided.
                Spacer(modifier = Modifier.width(16.dp))
            }
            // formatDate may return null, and the elvis falls back to an empty string so the row
            // still lays out.
            NBUIFontText(
                font = R.style.Text_CMT10,
                color = R.color.color_content_text_4,
                content = TimeFormatter.formatDate(
                    communityData.date,
                    context,
                    TimeFormatter.TimeFormatStyle.CARD
                ) ?: ""
            )
        }
        //content
        NBUIFontText(
            font = R.style.Text_CMT3,
            color = if (hasRead) R.color.read_text_color else R.color.color_content_text_1,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            ellipsize = TextUtils.TruncateAt.END,
            maxLines = 3,
            content = if (TextUtils.isEmpty(communityData.title)) communityData.content else communityData.title
        )
    }
}
