/*
 * Renders one community feed card as a fixed-width column: a cover image, then a title and an
 * author row with avatar, account name, reaction icon and like count. CommunityItemView draws
 * nothing unless the news item's card is a CommunityCard with non-null community data. The read
 * state from GlobalDataCache and the selected emoji from EmojiManager are looked up with plain
 * calls while composing, and they pick the colors and icons for that pass. getLikeString turns the
 * item's up count into the text at the end of the author row.
 */
package com.renteto.feature.newslist.compose

import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.util.TextFormatUtils
import app.glide.ImageUrlHelper

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommunityItemView(
    news: News,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val card = news.card
    // Returning early emits no layout at all, so a news item with any other card type, or with
    // null communityData, takes no space.
    if (card !is CommunityCard) return
    val communityData = card.communityData ?: return
    // isRead only switches the title's color resource, so read and unread items differ by title
    // color alone.
    val isRead = GlobalDataCache.getInstance().isDocAlreadyRead(news.docid)
    val imageWidth = 159.dp

    // remember keyed on onClick keeps the same wrapper lambda across recompositions until a
    // different onClick is passed in.
    val onClickCallback = remember(onClick) { { onClick() } }

    Column(
        modifier = Modifier
            .width(imageWidth)
            .noRippleClickable(onClickCallback)
    ) {
        // Cover image, or an empty placeholder of the same size
        if (communityData.mp_ugc_images.isNotEmpty()) {
            // Only the first entry of mp_ugc_images is shown, and the 2 is forwarded to
            // getImageUrl unchanged.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(
                    2,
                    communityData.mp_ugc_images[0].url
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(imageWidth)
                    .height(211.dp)
                    .clip(RoundedCornerShape(18.dp)),
                contentScale = ContentScale.Crop,
            )
        } else {
            Spacer(
                modifier = Modifier
                    .width(imageWidth)
                    .height(211.dp)
            )
        }
        // Title and author row
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(102.dp)
        ) {
            // The title may wrap to 3 lines and then ends in an ellipsis, while the enclosing
            // column is fixed at 102 dp, so every card measures 211 + 102 dp tall whatever the
            // title length.
            NBUIFontText(
                content = communityData.title,
                font = 2132083166,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp),
                color = if (isRead) 2131100283 else 2131101614,
                fontSize = 14F,
                maxLines = 3,
                ellipsize = TextUtils.TruncateAt.END
            )
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlideImage(
                    model = ImageUrlHelper.getImageUrl(8, communityData.media_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(22.dp)
                        .clip(CircleShape),
                )
                // weight(1f) gives the account name all width left after the avatar, icon and
                // count, so a long name is cut to one ellipsized line instead of pushing the like
                // count out of the row.
                NBUIFontText(
                    content = communityData.media_account,
                    font = 2132083160,
                    modifier = Modifier.weight(1.0f),
                    color = 2131101617,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END
                )
                // A non-null selected emoji for this docid switches both the icon drawable and its
                // tint resource together.
                val hasSelectedEmoji = EmojiManager.getSelectedEmoji(news.docid) != null
                Icon(
                    painter = painterResource(
                        if (hasSelectedEmoji) 2131231878 else 2131231879
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(20.dp),
                    tint = colorResource(if (hasSelectedEmoji) 2131100280 else 2131101617),
                )
                NBUIFontText(
                    content = getLikeString(news.up),
                    font = 2132083161,
                    color = 2131101617,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END
                )
            }
        }
    }
}

/**
 * Exactly 0 returns the literal "Like"; every other value, negatives included, is widened to Long
 * and passed to TextFormatUtils.formatLongCount, so 0 shows "Like" while 1 goes through the
 * formatter.
 */
fun getLikeString(count: Int): String {
    if (count == 0) return "Like"
    return TextFormatUtils.formatLongCount(count.toLong())
}
