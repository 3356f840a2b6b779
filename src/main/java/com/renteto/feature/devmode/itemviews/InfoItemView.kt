/*
 * Draws one developer-mode row with a title on the left and the info text right-aligned in the
 * remaining width. A toggle icon appears only when the description is non-empty, and it opens or
 * closes a rounded panel below the row that holds that description. A 1dp divider closes the item.
 * The open/closed flag is remembered locally for each item and is not shared. PreviewInfoItem
 * renders a single item built from sample strings.
 */
package com.renteto.feature.devmode.itemviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renteto.R
import com.renteto.feature.devmode.data.InfoItemData

@Composable
fun InfoItemView(data : InfoItemData) {
    Column(
        Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The flag starts false, so every item starts collapsed. It survives recomposition but
        // resets when the item leaves composition.
        var showDescription by remember { mutableStateOf(false) }
        var colors = MaterialTheme.colorScheme
        var typography = MaterialTheme.typography
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 3.dp)
                .background(colors.background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.title,
                color = colors.onSurface,
                style = typography.bodyLarge
            )
            // A null or empty description skips the toggle button, so showDescription can never
            // turn true for it. That is what keeps the later desc!! from throwing.
            data.desc?.let {
                if (it.isEmpty()) {
                    return@let
                }
                // Each tap flips the flag. The icon follows the state, showing the expand drawable
                // while the panel is open and the collapse drawable while it is closed.
                IconButton({
                    showDescription = !showDescription
                }, Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .size(16.dp)
                ) {
                    if (showDescription) {
                        Icon(painterResource(R.drawable.ic_data_expand),  "", tint = colors.onSurface)
                    } else {
                        Icon(painterResource(R.drawable.ic_data_collapse), "", tint = colors.onSurface)
                    }
                }
            }
            // fillMaxWidth(1f) gives this text whatever width the title and icon leave, and
            // TextAlign.Right pins the info to the right edge of that space.
            Text(
                text = data.info,
                modifier = Modifier
                    .padding(end = 3.dp)
                    .fillMaxWidth(1f),
                color = colors.onSurfaceVariant,
                textAlign = TextAlign.Right,
                style = typography.bodyLarge,
            )
        }
        // This is true only after a tap on the toggle, which exists only for a non-empty
        // description.
        if (showDescription) {
            Surface(modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 6.dp), shape = RoundedCornerShape(6.dp), color = colors.surfaceVariant) {
                Text(
                    data.desc!!,
                    color = colors.onSurfaceVariant,
                    style = typography.bodyMedium,
                    modifier = Modifier.fillMaxWidth(1f).padding(start = 6.dp, end = 6.dp)
                )
            }
        }
        // colorResource reads the line color from app resources rather than from the Material
        // color scheme used elsewhere in the row.
        Divider(
            modifier = Modifier.fillMaxWidth(1f).size(1.dp),
            color = colorResource(R.color.dev_mode_line),
        )
    }
}

@Composable
fun PreviewInfoItem() {
    // The item is built with sample strings for title, info and description, so the row shows the
    // description toggle.
    InfoItemView(InfoItemData("Info item", "v24.42.2", "A demo of info item detail description"))
}
