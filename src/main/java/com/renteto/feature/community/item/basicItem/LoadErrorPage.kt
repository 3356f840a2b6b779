/*
 * Builds a full-screen error page: an error image, a message, a padded block of three more strings
 * (two of them led by check icons) and a pill-shaped retry button. The only input is onRetry,
 * which runs when the button is tapped. The page holds no state, so the caller decides what a
 * retry does and when to show or hide this page. All text and icon tint use the content_secondary
 * color resource, except the button label, which is ui_white on a content_secondary background.
 */
package com.renteto.feature.community.item.basicItem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.particlenews.dalnelin.R

@Composable
fun LoadErrorPage(onRetry: () -> Unit) {
    // Fills the parent and centers every child both ways. The 16 dp horizontal padding keeps wide
    // text off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // wrapContentSize draws the image at the drawable's own size instead of stretching it to
        // the column width.
        Image(
            painter = painterResource(id = R.drawable.ic_network_error),
            contentDescription = "Network Error",
            modifier = Modifier.wrapContentSize(),
        )
        // NBUIFontText is given a color resource id directly, whereas the Icon calls below resolve
        // their tint with colorResource.
        NBUIFontText(
            content = stringResource(id = R.string.com_nb_uiew_common_network_error),
            modifier = Modifier.padding(
                top = 10.dp,
            ),
            color = R.color.content_secondary,
            fontSize = 16f,
        )
        // Chained padding modifiers add up. This block sits 3 dp below the message and leaves 50
        // dp above the retry button. It is inset 60 dp on each side inside the outer 16 dp, so its
        // text starts 76 dp from each screen edge.
        Column(
            modifier = Modifier
                .padding(
                    top = 3.dp,
                    bottom = 50.dp
                )
                .padding(horizontal = 60.dp)
        ) {
            NBUIFontText(
                content = stringResource(id = R.string.data_bro_0),
                modifier = Modifier.padding(bottom = 20.dp),
                color = R.color.content_secondary,
                fontSize = 16f,
            )

            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // size(12.dp) comes before padding(end = 5.dp), so the padding is taken out of the
                // 12 dp box. The glyph gets a 7 by 12 dp area, and the 5 dp acts as the gap before
                // the text. The null content description leaves the icon out of accessibility.
                Icon(
                    painterResource(id = R.drawable.check_icon),
                    null,
                    modifier = Modifier
                        .size(12.dp)
                        .padding(end = 5.dp),
                    tint = colorResource(id = R.color.content_secondary)
                )
                NBUIFontText(
                    content = stringResource(id = R.string.data_bro_1),
                    color = R.color.content_secondary,
                    fontSize = 16f
                )
            }

            // This is the same icon-and-text layout as the row above but without bottom padding.
            // The enclosing column's 50 dp bottom padding gives the space below it.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(id = R.drawable.check_icon),
                    null,
                    modifier = Modifier
                        .size(12.dp)
                        .padding(end = 5.dp),
                    tint = colorResource(id = R.color.content_secondary)
                )
                NBUIFontText(
                    content = stringResource(id = R.string.data_bro_2),
                    color = R.color.content_secondary,
                    fontSize = 16f,
                )
            }
        }

        // Retry button: a corner radius of 24 dp is half the 48 dp height, so both ends are full
        // semicircles. The whole 162 by 48 dp box is the tap target.
        Box(
            modifier = Modifier
                .width(162.dp)
                .height(48.dp)
                .background(
                    color = colorResource(id = R.color.content_secondary),
                    shape = RoundedCornerShape(24.dp)
                )
                .noRippleClickable {
                    // The click handler only forwards to onRetry; any reload or state reset is up
                    // to the caller.
                    onRetry()
                }
        ) {
            NBUIFontText(
                content = stringResource(id = R.string.com_nb_uiew_try_again),
                modifier = Modifier.align(Alignment.Center),
                color = R.color.ui_white,
                fontSize = 16f
            )
        }
    }
}

@Preview
@Composable
fun previewLoadingError() {
    // The preview passes an empty retry lambda, so tapping the button in the preview does nothing.
    LoadErrorPage {

    }
}
