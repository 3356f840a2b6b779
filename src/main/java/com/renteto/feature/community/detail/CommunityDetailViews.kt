/*
 * Builds the Compose views of a community post's detail screen: a top toolbar, a
 * like/comment/share action row, an image banner, a join prompt and a floating post prompt with a
 * close control. Toolbar and ActionContainer take a CommunityDetailViewModel and collect its state
 * flows, so they recompose whenever the view model publishes new post data, follow, save, like or
 * count values. User taps go back to the view model (clickFollow, clickSave, clickFeedBack,
 * clickLike) or out through the callbacks the caller passes. The other views hold no view-model
 * state and only render their arguments and forward clicks.
 */
package com.renteto.feature.community.detail


import com.renteto.R
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.data.GlobalDataCache
import com.renteto.data.community.CommunityBanner
import com.renteto.data.community.CommunityDetailViewData
import com.renteto.feature.community.item.basicItem.LikeButton
import com.renteto.feature.content.weather2.calendar.clickable
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.glide.ImageUrlHelper
import app.glide.ScreenUtils

/**
 * Toolbar shows a back button, the poster's avatar and name, a follow button, a save toggle and a
 * feedback icon. The avatar, name and follow button appear only once the view model has published
 * post data. Save and follow render straight from the view model's flags, so the icons change only
 * after the view model updates those flows.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Toolbar(
    communityDetailViewModel: CommunityDetailViewModel,
    activity: FragmentActivity,
    channelId: String,
    openProfile: () -> Unit,
) {
    // Each collectAsState subscribes to the view model's flow for as long as Toolbar stays
    // composed. A new value recomposes only the readers of that state.
    val dataState = communityDetailViewModel.communityDetailViewData.collectAsState()
    val followState = communityDetailViewModel.followStatus.collectAsState()
    val saveState = communityDetailViewModel.saveStatus.collectAsState()
    Column(
        Modifier
            .background(color = colorResource(R.color.main_background))
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(54.dp)
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight(1f) makes this row take all the width left over, which pushes the follow,
            // save and feedback controls to the end of the bar.
            Row(
                Modifier
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = {
                    activity.onBackPressedDispatcher.onBackPressed()
                }) {
                    Icon(
                        painter = painterResource(R.drawable.vector_back),
                        contentDescription = null,
                        tint = colorResource(R.color.secondary_black_1)
                    )
                }
                // Data stays null until the view model loads the post, so the bar first shows just
                // the back button and the end icons.
                val data = dataState.value
                if (data != null) {
                    Row(
                        Modifier
                            .clickable(showRipple = false) {
                                openProfile()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The avatar is clipped to a circle: a 15 dp corner radius on a 30 dp
                        // square.
                        GlideImage(
                            model = ImageUrlHelper.getImageUrl(3, data.mediaIconUrl),
                            contentDescription = null,
                            modifier = Modifier
                                .size(30.dp)
                                .clip(RoundedCornerShape(15.dp)),
                            contentScale = ContentScale.Crop,
                        )
                        Spacer(modifier = Modifier.padding(end = 8.dp))
                        NBUIFontText(
                            data.mediaName,
                            font = R.style.NB_AppTheme_TextAppearance_Semibold_16,
                            color = R.color.primary_black_1,
                            fontSize = 16f,
                            maxLines = 1,
                            ellipsize = TextUtils.TruncateAt.END,
                        )
                        Spacer(modifier = Modifier.padding(end = 16.dp))
                    }
                }
            }
            // getMediaInfo() is read twice, once for the null check and once for the id. When no
            // media info is cached, the follow button always shows.
            dataState.value?.let { data ->
                // The follow button is hidden on the user's own media page
                if (GlobalDataCache.getInstance().getMediaInfo() == null ||
                    data.mediaId != GlobalDataCache.getInstance().getMediaInfo().mediaId
                ) {
                    Box(modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.primary_action_1),
                            shape = RoundedCornerShape(50)
                        )
                        .padding(horizontal = 12.dp, vertical = 3.dp)
                        .noRippleClickable {
                            communityDetailViewModel.clickFollow()
                        }) {
                        // The label is picked from followState. Tapping calls clickFollow, and the
                        // text flips only when the view model changes followStatus.
                        NBUIFontText(
                            if (followState.value)
                                activity.getString(R.string.community_following)
                            else
                                activity.getString(R.string.community_follow),
                            color = R.color.primary_action_1,
                            fontSize = 14f,
                            ellipsize = TextUtils.TruncateAt.END,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // saveState picks both the drawable and the tint, so the filled icon and the selected
            // color always change together.
            Icon(
                painterResource(if (saveState.value) R.drawable.vector_bold_save else R.drawable.vector_unbold_save),
                null,
                Modifier
                    .size(20.dp)
                    .noRippleClickable {
                        // clickSave receives the activity and the channelId passed into Toolbar,
                        // so the save action works on the channel the caller names.
                        communityDetailViewModel.clickSave(activity, channelId)
                    },
                tint = colorResource(if (saveState.value) R.color.save_selected else R.color.primary_icon)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Box(
                modifier = Modifier
                    .noRippleClickable {
                        communityDetailViewModel.clickFeedBack(activity)
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.vector_akita),
                    null,
                    Modifier.size(20.dp),
                    tint = colorResource(R.color.primary_icon)
                )
            }
        }

        Divider(color = colorResource(R.color.secondary_link), thickness = 1.dp)
    }
}

/**
 * ActionContainer lays out the like, comment and share actions spaced 8 dp apart. Likes and
 * comments show their counts. Share passes the loaded post data to the caller.
 */
@Composable
fun ActionContainer(
    communityDetailViewModel: CommunityDetailViewModel,
    clickComment: () -> Unit,
    clickShare: (CommunityDetailViewData) -> Unit,
) {
    val dataState = communityDetailViewModel.communityDetailViewData.collectAsState()
    val commentCountState = communityDetailViewModel.commentCount.collectAsState()
    val likeCountState = communityDetailViewModel.likeCount.collectAsState()
    val likeStatusState = communityDetailViewModel.likeStatus.collectAsState()
    // animateTrigger is remembered across recompositions and is only written in the like click
    // handler, so LikeButton's animation input changes only when the user taps.
    var animateTrigger by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(modifier = Modifier
            .wrapContentWidth()
            .noRippleClickable {
                // clickLike runs first. The trigger is then set from the like status read at click
                // time. For example, if the post showed as not liked (false), the trigger becomes
                // true.
                communityDetailViewModel.clickLike()
                animateTrigger = !likeStatusState.value
            }) {
            // LikeButton and the count Row are stacked in the same Box. The Row is centered over
            // the button, and its 44 dp spacer pushes the count past the icon.
            LikeButton(likeStatusState.value, animateTrigger)
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leaves room for the like icon so the count sits beside it
                Spacer(modifier = Modifier.width(44.dp))
                // A count of zero or less renders a single space, not "0", so the text keeps its
                // height. A count of 3 shows "3", and 0 shows a blank.
                NBUIFontText(
                    if (likeCountState.value > 0) likeCountState.value.toString() else " ",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = R.color.primary_1,
                    fontSize = 14f,
                )
            }
        }

        Row(modifier = Modifier
            .wrapContentWidth()
            .noRippleClickable {
                clickComment()
            }, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.vector_comment_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color = colorResource(R.color.primary_1))
            )
            Spacer(modifier = Modifier.width(4.dp))
            // This uses the same rule as the like count: any count above zero is shown as a
            // number, otherwise a blank space keeps the row's layout.
            NBUIFontText(
                if (commentCountState.value > 0) commentCountState.value.toString() else " ",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = R.color.primary_1,
                fontSize = 14f,
            )
        }

        Row(modifier = Modifier
            .wrapContentWidth()
            .padding(end = 16.dp)
            .noRippleClickable {
                // Share does nothing until the post data has loaded. After that, the current
                // CommunityDetailViewData snapshot is passed to clickShare.
                dataState.value?.let {
                    clickShare(it)
                }
            }, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.vector_share_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color = colorResource(R.color.primary_1))
            )
        }
    }
}

/**
 * PostBanner draws a full-width banner image whose height follows a 1.86 width-to-height ratio,
 * and calls clickPost when tapped.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostBanner(
    imgUrl: String,
    clickPost: () -> Unit,
) {
    // The width number from ScreenUtils is used directly as a dp count in the Box size below.
    val width = ScreenUtils.getAppWidth(ScreenUtils.getActivityFromContext())
    // The height is width divided by 1.86. For example, a width of 372 gives a height of 200.
    val height = width / 1.86f
    // When the reported width is zero or negative, nothing is drawn and the banner takes no space.
    if (width > 0 && height > 0) {
        Box(
            modifier = Modifier
                .width((width).dp)
                .height(height.dp)
                .noRippleClickable {
                    clickPost()
                }
        ) {
            // The image fills the box's width and uses the same 1.86 ratio, so it matches the box
            // height. Crop fills that area. The placeholder drawable shows while loading and stays
            // if loading fails.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(12, imgUrl),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.86f),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.vector_post_placeholder),
                failure = placeholder(R.drawable.vector_post_placeholder),
            )
        }
    }
}

/**
 * PostButton2 is a full-width bar with an icon, a join title and a pill-shaped description. The
 * whole bar calls clickPost.
 */
@Composable
fun PostButton2(clickPost: () -> Unit) {
    // noRippleClickable comes before background and padding in the chain, so the 16 dp padding
    // area also responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().noRippleClickable { clickPost() }
            .background(
                color = colorResource(R.color.primary_surface_5)
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.vector_join_ask20),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column {
            NBUIFontText(
                stringResource(R.string.community_join_title),
                font = R.style.NB_AppTheme_TextAppearance_Semibold_16,
                color = R.color.primary_black_1,
                fontSize = 16f,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The description is drawn as a pill: a background with a 50% corner shape, then inner
            // padding of 12 dp by 8 dp, so the color extends behind the padding.
            NBUIFontText(
                stringResource(R.string.community_join_desc),
                font = R.style.NB_AppTheme_Paragraph_Medium,
                modifier = Modifier.background(
                    color = colorResource(R.color.primary_1),
                    shape = RoundedCornerShape(50)
                ).padding(horizontal = 12.dp, vertical = 8.dp),
                color = R.color.primary_2,
                fontSize = 13f,
            )
        }
    }
}

/**
 * PostToFlow renders a CommunityBanner as a rounded, shadowed card with an icon, a title and
 * subtitle, a call-to-action pill and a small close control. Both callbacks default to no-ops.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostToFlow(
    communityBanner: CommunityBanner,
    clickPost: () -> Unit = {},
    clickClose: () -> Unit = {},
) {
    // The modifier order matters here. The outer 10 dp padding leaves room for the 6 dp shadow.
    // The shadow and background share the 12 dp rounded shape. The click area covers the card, and
    // the 12 dp padding after it pads the content inside that click area.
    Row(modifier = Modifier
        .padding(10.dp)
        .shadow(6.dp, RoundedCornerShape(12.dp))
        .background(
            color = colorResource(R.color.surface_2),
            shape = RoundedCornerShape(12.dp)
        )
        .noRippleClickable {
            clickPost()
        }
        .padding(12.dp),
        verticalAlignment = Alignment.Top)
    {
        // The icon is fixed at 36 dp and cropped, and it stays at the top when the title and
        // subtitle wrap onto more lines.
        GlideImage(
            model = ImageUrlHelper.getImageUrl(20, communityBanner.icon),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.Top),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) lets the text column take the width the icon, the call-to-action pill and the
        // close box leave over, so long titles wrap instead of pushing the pill off the card.
        Column(modifier = Modifier.wrapContentHeight().weight(1f)) {
            Text(
                communityBanner.title,
                color = colorResource(R.color.primary_black_1),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // 二级标题
            Text(
                communityBanner.sub_title,
                color = colorResource(R.color.secondary_1),
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The cta pill uses the same pill styling as the description in PostButton2, but it has no
        // click handler of its own, so tapping it hits the card's clickPost.
        NBUIFontText(
            communityBanner.cta,
            font = R.style.NB_AppTheme_Paragraph_Medium,
            modifier = Modifier.background(
                color = colorResource(R.color.primary_1),
                shape = RoundedCornerShape(50)
            ).padding(horizontal = 12.dp, vertical = 8.dp),
            color = R.color.primary_2,
            fontSize = 13f,
        )

        // Closing has its own 24 dp hit box, separate from the row's clickPost. The 10 dp icon is
        // pinned to the top end inside it.
        Box(modifier = Modifier
            .size(24.dp)
            .noRippleClickable {
                clickClose()
            }) {
            Icon(
                painterResource(R.drawable.vector_go_to24),
                null,
                Modifier
                    .size(10.dp)
                    .align(Alignment.TopEnd),
                tint = colorResource(R.color.primary_black_1)
            )
        }
    }
}

/**
 * Composes PostButton2 with a no-op click handler.
 */
@Composable
fun PreviewPostButton2() {
    PostButton2(
        clickPost = {}
    )
}

/**
 * Composes PostToFlow with fixed sample text for the CommunityBanner's first two constructor
 * arguments. The click and close callbacks keep their no-op defaults.
 */
@Composable
fun PreviewPostToFlow() {
    PostToFlow(
        communityBanner = CommunityBanner(
            "Join the community to",
            "Join the community to share your thoughts and ideas!",
        ),
    )
}
