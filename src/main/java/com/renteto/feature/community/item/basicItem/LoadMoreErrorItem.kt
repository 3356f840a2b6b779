/*
 * Shows a single centered retry button, the same 162 by 48 dp pill used on the full error page,
 * with no message or image. Tapping it calls onRetry, and the item keeps no state of its own.
 */
package com.renteto.feature.community.item.basicItem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.particlenews.dalnelin.R

@Composable
fun LoadMoreErrorItem(onRetry: () -> Unit) {
    // fillMaxSize takes whatever space the parent bounds. Under an unbounded height, such as
    // inside a scrolling list, it wraps to the 48 dp button height, and the button stays centered.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .width(162.dp)
                .height(48.dp)
                .background(
                    color = colorResource(id = R.color.content_secondary),
                    shape = RoundedCornerShape(24.dp)
                )
                .noRippleClickable {
                    onRetry()
                },
            contentAlignment = Alignment.Center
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
fun previewLoadMoreErrorItem() {
    // The preview uses a no-op retry lambda.
    LoadMoreErrorItem({})
}
