/*
 * Renders one row of a lazy list: the string at the given index becomes a padded, full-width,
 * clickable text followed by a divider, and tapping it passes that string to the selection
 * callback.
 */
package app.tweaks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ItemRowContent(private val items: List<String>, private val onSelect: (String) -> Unit) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if the index is outside items, so the caller's item count must match this list.
        val itemName = items[index]

        Text(
            text = itemName,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(1f)
                .clickable(
                    onClick = remember(onSelect, itemName) { StringClickAction(onSelect, itemName) }
                ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        Divider(
            color = Color(0xFFF2F2F2)
        )
    }

}
