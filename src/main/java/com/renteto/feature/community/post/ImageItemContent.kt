/*
 * Draws the add-image tile of a lazy list: a rounded square box with a centered icon that runs
 * onClickAddImg when tapped, set between two vertical spacers. The class keeps the list, size,
 * callback and keyboard flag as constructor fields. Content is an extension on LazyItemScope, so
 * it can only be called from inside a lazy list item. Because isKeyboardVisible is a MutableState
 * read during composition, a change to it recomposes the tile and shows or hides the label.
 */
package com.renteto.feature.community.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renteto.R
import com.renteto.data.video.ImageInfo
import com.renteto.feature.content.weather2.compose.noRippleClickable

class ImageItemContent(
    private val selectImagesList: ArrayList<ImageInfo>,
    private val imgSize: Float,
    private val onClickAddImg: () -> Unit,
    private val isKeyboardVisible: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The top gap is 16.dp while no image is selected and 8.dp otherwise; an ArrayList is not
        // snapshot state, so this choice is only re-evaluated when something else recomposes the
        // tile.
        Spacer(modifier = Modifier.height(height = if (selectImagesList.isEmpty()) 16.dp else 8.dp))
        Box(
            modifier = Modifier
                .size(size = imgSize.dp)
                .background(
                    color = colorResource(id = R.color.CV),
                    shape = RoundedCornerShape(size = 6.dp)
                )
                .noRippleClickable(onClickAddImg)
        ) {
            // The icon has a null contentDescription, so it gives accessibility services no label
            // of its own.
            Icon(
                painter = painterResource(id = R.drawable.ic_community_post_add_image),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(size = 24.dp),
                tint = colorResource(id = R.color.KM)
            )
            // The label is hidden while the keyboard is shown
            if (!isKeyboardVisible.value) {
                // The label sits at the bottom center, 12.dp above the tile's lower edge, below
                // the centered icon.
                Text(
                    text = stringResource(id = R.string.community_posting_add_image),
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                    color = colorResource(id = R.color.KV),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400
                )
            }
        }
        // A fixed 16.dp gap always follows the tile, whatever the list holds.
        Spacer(modifier = Modifier.height(height = 16.dp))
    }
}
