/*
 * Shows the hint at the given index as a rounded bubble, with 12 dp of spacing after it. Tapping
 * the hint text passes that string to the callback. The index is looked up in the list this object
 * holds, so the lazy list that calls it must be sized to the same list.
 */
package com.renteto.feature.nia.ui.components

import com.renteto.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText

class SearchHintItemContent(
    private val items: List<String>,
    private val screenWidth: Float,
    private val onClick: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {


    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within items; otherwise the list lookup throws.
        val item = items[index]
        // The width stays between 80 dp and screenWidth minus 60, read as dp. A screenWidth of 400
        // therefore caps the bubble at 340 dp.
        Column(
            modifier = Modifier
                .widthIn(80.dp, (screenWidth - 60).dp)
                .background(
                    color = colorResource(R.color.camera_search_hint_item_bg_color),
                    shape = RoundedCornerShape(14.dp)
                )
                .padding(16.dp, 12.dp),
        ) {
            // Keyed on the callback and the item, so the same handler object is reused across
            // recompositions until either one changes. Only the text is clickable, not the padding
            // around it.
            val itemClick = remember(onClick, item) { SearchHintItemClick(onClick, item) }
            NBUIFontText(
                content = item,
                font = 2132083158,
                color = 2131101617,
                modifier = Modifier
                    .noRippleClickable(itemClick),
            )
        }
        Space(12.dp)
    }
}
