/*
 * Lays out two rows of tappable hint chips, one row for each list, with 8 dp between the rows.
 * Each chip shows its string and passes that string to the shared callback when tapped. The whole
 * block is one piece of lazy list item content and ignores the scope it receives.
 */
package com.renteto.feature.nia.ui.components

import com.renteto.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText

class SettingHintContent(
    private val firstRow: List<String>,
    private val onClick: (String) -> Unit,
    private val secondRow: List<String>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row {
                // Chips keep the order of the list. A duplicate string yields a second, identical
                // chip that passes the same value.
                firstRow.forEach { item ->
                    val shape = RoundedCornerShape(14.dp)
                    // The padding comes after the background, so the 12 dp by 6 dp inset lies
                    // inside the colored chip. Clip and click are applied first, so the tap area
                    // is the whole chip, padding included.
                    NBUIFontText(
                        content = item,
                        font = 2132083160,
                        color = 2131101614,
                        modifier = Modifier
                            .clip(shape)
                            .noRippleClickable { onClick(item) }
                            .background(color = colorResource(R.color.camera_search_hint_item_bg_color), shape = shape)
                            .padding(12.dp, 6.dp),
                    )
                    // A 12 dp spacer follows every chip, including the last one, so each row ends
                    // with trailing space.
                    Space(12.dp)
                }
            }
            // This row repeats the first row's chip styling exactly, so any style change must be
            // made in both places.
            Row {
                // When secondRow is empty, this Row is still a child of the Column, so the 8 dp
                // gap below the first row remains.
                secondRow.forEach { item ->
                    val shape = RoundedCornerShape(14.dp)
                    NBUIFontText(
                        content = item,
                        font = 2132083160,
                        color = 2131101614,
                        modifier = Modifier
                            .clip(shape)
                            .noRippleClickable { onClick(item) }
                            .background(color = colorResource(R.color.camera_search_hint_item_bg_color), shape = shape)
                            .padding(12.dp, 6.dp),
                    )
                    Space(12.dp)
                }
            }
        }
    }
}
