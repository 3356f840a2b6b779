/*
 * Draws one dev-mode entry as a title row, an info line beneath it, an optional collapsible
 * description and a bottom divider. The expanded state is a remembered Boolean held by each item
 * and flipped only by the chevron button. That button appears only when data.desc is neither null
 * nor empty, and the description panel reads the same flag. PreviewLongInfoItem renders one sample
 * item.
 */
package com.renteto.feature.devmode.itemviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.unit.dp
import com.renteto.R
import com.renteto.feature.devmode.data.LongInfoItemData

@Composable
fun LongInfoItemView(
    data: LongInfoItemData,
) {
    Column(modifier = Modifier.wrapContentSize()) {
        // Remembered per item instance, so each entry starts collapsed and keeps its own open or
        // closed state across recompositions.
        var showDescription by remember { mutableStateOf(false) }
        // Padding comes before background in the chain, so the primaryContainer fill covers only
        // the area inside the 24 dp horizontal and 3 dp vertical inset, not the whole row.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 3.dp)
                .background(MaterialTheme.colorScheme.primaryContainer),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = data.title,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Both null and an empty string count as no description, so neither shows a toggle.
            if (!data.desc.isNullOrEmpty()) {
                // Toggles the detail description below the info text
                IconButton(
                    onClick = { showDescription = !showDescription },
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .size(16.dp),
                ) {
                    // Up chevron while expanded, down while collapsed.
                    val painter = if (showDescription) {
                        painterResource(R.drawable.ic_chevron_up)
                    } else {
                        painterResource(R.drawable.ic_chevron_down)
                    }
                    Icon(
                        painter = painter,
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
        }
        // The 40 dp horizontal padding indents the info text past the 24 dp inset of the title
        // row.
        Text(
            text = data.info,
            modifier = Modifier
                .padding(horizontal = 40.dp, vertical = 3.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
        // showDescription can only turn true through the toggle, which is drawn only for a
        // non-empty desc, and the non-null assertion below relies on that.
        if (showDescription) {
            Surface(
                modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 6.dp),
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Text(
                    text = data.desc!!,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 6.dp, end = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // A 1 dp line closes the item, and its colour comes from a resource rather than from the
        // theme.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .size(1.dp),
            color = colorResource(R.color.divider_color),
        )
    }
}

@Composable
fun PreviewLongInfoItem() {
    LongInfoItemView(
        LongInfoItemData(
            "Info item",
            "v24.42.2",
            "A demo of info item detail description"
        )
    )
}
