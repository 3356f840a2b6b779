/*
 * Draws a white card with 20 dp rounded corners holding an icon and two text lines: the title
 * followed by a colon, and the prompt beneath it. A tap anywhere on the card calls the supplied
 * callback. An instance stands in for composable content that takes a BoxScope, so it can be
 * passed directly where such a content lambda is expected.
 */
package com.renteto.feature.nia.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.BoxScope
import com.renteto.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText

class NiaPromptBlurContent(
    private val onClick: () -> Unit,
    private val title: String,
    private val prompt: String,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(
        blur: BoxScope
    ) {
        // One shape serves both the background and the clip, so the fill and the clipped content
        // share the same corners.
        val shape = RoundedCornerShape(20.dp)
        // The padding comes last, so the 12 dp inset lies inside the clickable card and the whole
        // row, not just its text, takes taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, shape)
                .clip(shape)
                .noRippleClickable { onClick() }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_nia_write_upper),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
            )
            Space(12.dp)
            Column {
                // The title gets a trailing colon, so a title of "Write" shows as "Write:". Both
                // lines share the same size and color but use different fonts.
                NBUIFontText(
                    "$title:",
                    font = 2132083169,
                    color = 2131101614,
                    fontSize = 20f,
                )
                NBUIFontText(
                    prompt,
                    font = 2132083168,
                    color = 2131101614,
                    fontSize = 20f,
                )
            }
        }
    }
}
