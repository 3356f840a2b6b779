/*
 * Builds the Compose body of the option sheet: a column of tappable text rows, one per string,
 * then a separate Cancel row, plus a preview. Tapping a row reports its text and index and then
 * runs the cancel callback, so the caller can close the sheet after acting on the choice. Each
 * row's corners are chosen from its position, so the rows read as one rounded block.
 */
@file:JvmName("ItemsBottomSheetDialogKt")

package com.renteto.feature.nia.ui

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.ui.components.Space

/**
 * With an empty list, no rows or dividers are drawn, and only the 8dp gap, the Cancel row and the
 * bottom space remain.
 */
@Composable
fun BottomSheetContent(
    items: List<String>,
    onItemClick: (String, Int) -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent)
            .padding(horizontal = 12.dp)
    ) {
        items.forEachIndexed { i, item ->
            if (i > 0) {
                // Divider between items
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = colorResource(2131101107))
                )
            }
            // The lambda is keyed on all four captured values, so a row keeps the same lambda
            // across recompositions until one of them changes. onItemClick runs before onCancel.
            val optionOnClick = remember(onItemClick, item, i, onCancel) {
                { onItemClick(item, i); onCancel() }
            }
            NBUIFontText(
                item,
                2132083168,
                Modifier
                    .noRippleClickable(optionOnClick)
                    .fillMaxWidth()
                    .background(
                        color = colorResource(2131099806),
                        // Only the outer corners of the item group are rounded
                        shape = when {
                            // This case must come first, since a lone item is both first and last.
                            // With three items, index 0 gets top corners, index 1 gets none and
                            // index 2 gets bottom corners.
                            i == 0 && items.size == 1 -> RoundedCornerShape(8.dp)
                            i == 0 -> RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                            i == items.size - 1 -> RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                            else -> RoundedCornerShape(0.dp)
                        }
                    )
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                2131101621,
                gravity = Gravity.CENTER
            )
        }

        Space(8.dp)

        // The Cancel row calls only onCancel and never onItemClick.
        NBUIFontText(
            "Cancel",
            2132083168,
            Modifier
                .fillMaxWidth()
                .noRippleClickable { onCancel() }
                .background(
                    color = colorResource(2131099806),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 12.dp, vertical = 12.dp),
            2131101621,
            gravity = Gravity.CENTER
        )

        Space(12.dp)
    }
}

@Preview
@Composable
fun PreviewBottomSheetContent() {
    Column(
        modifier = Modifier
            .background(color = Color.DarkGray)
    ) {
        val previewItems = listOf("Yes", "No")
        // Remembered no-op callbacks let the preview render without any click handling.
        val onItemClick = remember { { _: String, _: Int -> } }
        val onCancel = remember { { } }
        BottomSheetContent(previewItems, onItemClick, onCancel)
    }
}
