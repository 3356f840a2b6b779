/*
 * Renders a bottom sheet that lists journalists, each row showing an avatar, a name, a role and a
 * follow toggle. JournalistBottomSheet draws a drag handle and then one JournalistItem per entry.
 * Each row takes its starting follow flag from viewModel.map. Tapping the toggle flips that flag
 * locally, reports the new value to onClickFollow for the first row only, then hands it to
 * onClickJournalistFollow, which forwards it to the view model. Tapping elsewhere in a row passes
 * the item to onItemClickListener.
 */
package com.renteto.feature.newslist

import com.renteto.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.newsdetail.viewmodel.FeedJournalistViewModel
import com.renteto.feature.newsdetail.viewmodel.JournalistBottomSheetItem

/**
 * Rows sit in a plain Column rather than a lazy list, so every row is composed at once. An empty
 * list shows only the drag handle.
 */
@Composable
fun JournalistBottomSheet(
    data: List<JournalistBottomSheetItem>,
    onItemClickListener: (JournalistBottomSheetItem) -> Unit,
    onClickFollow: ((String, Boolean) -> Unit)?,
    viewModel: FeedJournalistViewModel,
) {
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(1.0f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .width(36.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.LightGray.copy(alpha = 0.5f))
        )

        // The index is passed as position so the first row can be told apart. The wrapper ignores
        // its own argument and always passes the captured item.
        data.forEachIndexed { index, item ->
            JournalistItem(
                position = index,
                journalist = item,
                onItemClickListener = { onItemClickListener(item) },
                onClickFollow = onClickFollow,
                viewModel = viewModel
            )

            // A divider follows every row, the last one included.
            Divider()
        }
    }
}

@Composable
fun JournalistItem(
    position: Int,
    journalist: JournalistBottomSheetItem,
    onItemClickListener: (JournalistBottomSheetItem) -> Unit,
    onClickFollow: ((String, Boolean) -> Unit)?,
    viewModel: FeedJournalistViewModel
) {
    // The flag is read from viewModel.map only when the row first enters composition, and a
    // missing or null entry counts as false. After that the row keeps its own copy, which each tap
    // flips.
    var isFollow by remember {
        mutableStateOf(viewModel.map[journalist.mediaId] ?: false)
    }

    Row(
        modifier = Modifier
            .noRippleClickable { onItemClickListener(journalist) }
            .fillMaxWidth(1.0f)
            .padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loads the avatar asynchronously from mediaIcon. It is cropped into a 32dp box whose 20dp
        // corner radius is more than half the size, so it is rounded fully.
        Image(
            painter = rememberAsyncImagePainter(journalist.mediaIcon),
            contentDescription = journalist.mediaName,
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(20.dp)),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the name column whatever space is left after the avatar, the spacer and
        // the follow text. This lets a long name ellipsize on its single line instead of pushing
        // the toggle out of the row.
        Column(modifier = Modifier
            .weight(1f)) {
            Text(
                text = journalist.mediaName ?: "",
                color = colorResource(id = R.color.ds_word_100),
                fontWeight = FontWeight.W500,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = journalist.mediaRole ?: "",
                color = Color.LightGray,
                fontSize = 12.sp
            )
        }

        Text(
            text = if (isFollow) {
                stringResource(id = R.string.following)
            } else {
                stringResource(id = R.string.follow)
            },
            color = colorResource(id = R.color.ds_link_100),
            fontSize = 14.sp,
            modifier = Modifier.noRippleClickable {
                // The flag is flipped first, so both calls below get the new state; for example,
                // tapping a row that shows follow reports true.
                isFollow = !isFollow

                // Only the row at index 0 reports to onClickFollow, and only when that callback is
                // non-null.
                if (position == 0) {
                    onClickFollow?.invoke(
                        journalist.mediaId ?: "",
                        isFollow
                    )
                }
                // Every row, the first included, also updates the view model.
                onClickJournalistFollow(journalist, viewModel, isFollow)
            },
            fontWeight = FontWeight.W500
        )
    }
}

/**
 * Builds a SocialProfile from the item's id, name and icon. It stores the new state with setFollow
 * before passing the profile to the view model's onClickFollow.
 */
private fun onClickJournalistFollow(
    journalist: JournalistBottomSheetItem,
    viewModel: FeedJournalistViewModel,
    toFollow: Boolean
) {
    val socialProfile = SocialProfile(
        journalist.mediaId,
        journalist.mediaName,
        journalist.mediaIcon
    )
    viewModel.setFollow(journalist.mediaId, toFollow)
    viewModel.onClickFollow(socialProfile, toFollow)
}
