/*
 * Draws a small Compose tag for a short post: a white icon and label on a translucent black
 * rounded background. TagType picks both the icon and whether the text is shown as given or
 * prefixed with "Reposted from". The two previews render one tag of each type.
 */
package com.renteto.feature.newslist.cardWidgets.shortpostmodule

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renteto.R
import com.renteto.feature.home.util.NBUIFontText

/**
 * 横向列表用的compose标签：图标加文字
 */
@Composable
internal fun ShortPostTag(
    text: String,
    type: TagType
) {
    val icon = when (type) {
        TagType.LINK -> R.drawable.ic_short_post_link
        TagType.REPOST -> R.drawable.ic_short_post_repost
    }
    // Black at 30% opacity with 4dp corners and only horizontal padding, so the row's height comes
    // from the 16dp icon or the text.
    Row(
        Modifier
            .background(
                color = Color.Black.copy(alpha = 0.3f),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = colorResource(id = R.color.white),
            modifier = Modifier
                .size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        NBUIFontText(
            content = when (type) {
                TagType.LINK -> {
                    text
                }
                TagType.REPOST -> {
                    "Reposted from $text"
                }
            },
            font = R.style.NB_font_10_semibold,
            color = R.color.white
        )
    }
}

@Preview
@Composable
fun ShortPostTagLinkPreview() {
    ShortPostTag("Jane Doe", TagType.REPOST)
}

@Preview
@Composable
fun ShortPostTagRepostPreview() {
    val url =
        "https://sfstandard.com/2024/06/29/sanfrancisco-pride-portraits-gaybeach-dolorespark/"
    ShortPostTag(Uri.parse(url).host!!, TagType.LINK)
}
