/*
 * Shows a post title in a list row, capped at three lines with a trailing ellipsis. Its colour
 * switches between two colour resources depending on expand.
 */
package com.renteto.feature.community.item.basicItem


import com.renteto.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

@Composable
fun TextContentViewForList(
    title: String,
    expand: Boolean = false,
) {

    var width by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .onGloballyPositioned { coordinates ->
                width = coordinates.size.width
            }
    ) {

        // A title that needs more than three lines at the row's width is cut off on the third line
        // with an ellipsis, and a shorter title is shown whole. The colour is text_title when
        // expand is true and content_primary otherwise.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                color = colorResource(id = if (expand) R.color.text_title else R.color.content_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        )

    }

}


/**
 * The call relies on the default expand of false, so the preview shows the content_primary colour.
 */
@Preview
@Composable
fun previewTextContentViewForList() {
    val title = "Mountain View Greenlights Seven-Story Condo Project Under Builder’s Remedy"
    TextContentViewForList(title)
}
