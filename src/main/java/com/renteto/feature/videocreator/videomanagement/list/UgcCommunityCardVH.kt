/*
 * Shows a user's community post in a RecyclerView row by hosting the CommunitySelfCard composable
 * inside a view binding. bind replaces the compose content with the card for the given News and
 * separately toggles the upload status view for drafts. CommunitySelfCard draws everything from
 * communityCard.communityData and news in three parts. First comes a header with avatar, account,
 * date and a rejected badge, then the title, text and first image, and last an owner-only stats
 * row with a more-actions menu. Tapping the card caches the News and opens the community detail
 * screen, and PreviewCard renders it with mock data.
 */
package com.renteto.feature.videocreator.videomanagement.list

import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.compose.ui.platform.ViewCompositionStrategy
import feed.adapter.BaseViewHolder
import app.ui.binding.ComposeContainerBinding2
import com.renteto.data.News
import com.renteto.data.card.CommunityCard
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.InteractStates
import com.renteto.data.channel.Channel
import com.renteto.data.community.CommunityData
import com.renteto.data.community.CommunityHashtag
import com.renteto.data.community.ContextMeta
import com.renteto.data.community.Disclaimer
import com.renteto.data.community.DocMeta
import com.renteto.data.community.NegTag
import com.renteto.data.community.TextCategory
import com.renteto.feature.community.detail.CommunityDetailActivity
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.VideoStatus
import app.glide.ImageUrlHelper
import app.util.TimeFormatter

/**
 * The composition is created once per holder and refilled by bind; the root frame is handed to
 * BaseViewHolder as the item view.
 */
class UgcCommunityCardVH(private val binding: ComposeContainerBinding2) : BaseViewHolder(binding.rootFrame) {
    init {
        // With this strategy the composition is disposed only when the view tree's lifecycle is
        // destroyed, not when the row detaches, so a holder scrolled off screen and back keeps its
        // composition.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * news.card must be a CommunityCard; any other card type throws ClassCastException inside
     * setContent. isSelf becomes showStats, so only the owner sees counts and the more-actions
     * menu.
     */
    fun bind(news: News, pos: Int, isSelf: Boolean) {
        // setContent replaces the previous content on every bind, so the card always reflects the
        // News passed in last.
        binding.composeView.setContent {
            CommunitySelfCard(
                context = context,
                news = news,
                communityCard = news.card as CommunityCard,
                showStats = isSelf
            )
        }

        // The draft rule matches the short-post card: only cType ugc_draft with a non-empty
        // draftId shows the status view. Otherwise the view is hidden, so a reused row drops an
        // old draft state.
        if (news.cType.equals("ugc_draft") && !TextUtils.isEmpty(news.draftId)) {
            binding.emptyState.statusView.isVisible = true
            binding.emptyState.statusView.setData(news.draftId)
        } else {
            binding.emptyState.statusView.isVisible = false
        }
    }
}

/**
 * Below the header, every part reads communityData through null checks. A card with null
 * communityData therefore still draws the avatar border, the separator and the divider, with an
 * empty account name.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommunitySelfCard(
    context: Context,
    news: News,
    communityCard: CommunityCard,
    showStats: Boolean
) {
    val communityData = communityCard.communityData
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(Color.Transparent)
            .wrapContentHeight()
            .noRippleClickable {
                // The bundle and the community_ugc channel go into the detail intent along with
                // the doc id and log metadata.
                val bundle = Bundle()
                bundle.putBoolean("no_cjv", true)
                val intent = CommunityDetailActivity.Companion.getCommunityDetailActivityIntent(
                    context,
                    news.getDocId(),
                    news.log_meta,
                    Channel("community_ugc", "community_ugc", null),
                    bundle
                )
                // The News object is put into the shared jump map under its docid before the
                // activity starts, replacing any earlier entry with the same id.
                GlobalDataCache.sJumpNewsMap[news.docid] = news
                context.startActivity(intent)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {

            //发布者信息（头像与名字等）
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .border(1.dp, colorResource(id = 2131099762), RoundedCornerShape(50))
            ) {
                // ImageUrlHelper.getImageUrl is given size selector 3 for the small avatar; a null
                // icon leaves the circle empty inside its border.
                GlideImage(
                    model = ImageUrlHelper.getImageUrl(3, communityData?.media_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(50))
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            }

            // A Spacer has no size of its own, so the end padding alone makes the 8dp gap between
            // the avatar and the text column.
            Spacer(
                modifier = Modifier
                    .padding(end = 8.dp)
            )

            Column {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp)
                ) {
                    // The account name falls back to an empty string and is ellipsized at the end
                    // when it is too long for the row.
                    NBUIFontText(
                        content = communityData?.media_account ?: "",
                        font = R.style.up_u4,
                        color = R.color.c1_1,
                        fontSize = 14f,
                        ellipsize = TextUtils.TruncateAt.END
                    )

                    NBUIFontText(
                        content = " - ",
                        font = R.style.up_u6,
                        color = R.color.c2_1,
                        fontSize = 12f
                    )

                    // The result is nullable, and null is shown as an empty string.
                    val dateStr = TimeFormatter.formatTime(
                        communityCard.communityData?.date,
                        LocalContext.current,
                        TimeFormatter.TimeFormatStyle.CARD
                    )
                    NBUIFontText(
                        content = dateStr ?: "",
                        font = R.style.up_u6,
                        color = R.color.c2_1,
                        fontSize = 12f,
                        modifier = Modifier.weight(1f, true)
                    )

                    communityData?.let {
                        // audit_status is compared with an enum ordinal, so the badge depends on
                        // STATUS_REJECTED keeping its position in VideoStatus. Reordering that
                        // enum changes which status shows it.
                        if (it.audit_status == VideoStatus.STATUS_REJECTED.ordinal) {
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(50))
                                    .background(colorResource(id = R.color.ugc_community_card_bg))
                                    .padding(horizontal = 6.dp, vertical = 3.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.video_mgmt_rejected),
                                    contentDescription = "reject",
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(colorResource(id = R.color.c4_1))
                                )

                                NBUIFontText(
                                    content = stringResource(id = R.string.video_center_list_status_rejected),
                                    color = R.color.c4_1
                                )
                            }
                        }
                    }
                }

                // Title and content are each optional: the title clips at 2 lines, the content at
                // 4, and the 4dp gap appears only when content is present.
                communityData?.let {
                    it.title?.let { title ->
                        NBUIFontText(
                            content = title,
                            color = R.color.c1_1,
                            fontSize = 16f,
                            lineSpacing = 1.3f,
                            maxLines = 2,
                            ellipsize = TextUtils.TruncateAt.END,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    it.content?.let { content ->
                        Spacer(modifier = Modifier.height(4.dp))
                        NBUIFontText(
                            content = content,
                            color = R.color.c1_1,
                            fontSize = 16f,
                            lineSpacing = 1.3f,
                            maxLines = 4,
                            ellipsize = TextUtils.TruncateAt.END,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // Only the first image is shown, cropped to a 1.8 width-to-height ratio; a
                    // 320dp wide column, for example, gives about 178dp of height. A null or empty
                    // list shows nothing and skips the 12dp gap.
                    if (!it.mp_ugc_images.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(12.dp))

                        // Index 0 exists here because the check above ruled out a null or empty
                        // list.
                        val image = communityCard.communityData?.mp_ugc_images?.get(0)
                        GlideImage(
                            model = image?.url,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            loading = placeholder(2131231253),
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.8f)
                                .clip(RoundedCornerShape(20.dp))
                        )
                    }
                }

                //互动数据（曝光、点赞、评论）与更多操作
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // All stats and the more-actions icon sit inside this check. When showStats is
                    // false the row stays empty, and the action sheet cannot be opened from this
                    // card.
                    if (showStats) {
                        // Each count is drawn only when its value is non-null; a zero still shows
                        // as 0.
                        news.interactStates?.impressionCount?.let { count ->
                            Image(
                                painter = painterResource(id = R.drawable.ugc_comm_stroke_ic),
                                contentDescription = "edit",
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(4.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            NBUIFontText(
                                content = count.toString(),
                                color = R.color.c2_2,
                                fontSize = 14f
                            )
                        }

                        // Likes and comments come from communityData, while the impression count
                        // comes from news.interactStates.
                        communityCard.communityData?.up?.let { up ->
                            Spacer(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ugc_comm_like_ic),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.c2_2))
                            )
                            Spacer(modifier = Modifier.padding(start = 4.dp))
                            NBUIFontText(
                                content = up.toString(),
                                color = R.color.c2_2,
                                fontSize = 14f,
                                maxLines = 1,
                                ellipsize = TextUtils.TruncateAt.END
                            )
                        }

                        communityCard.communityData?.comment_count?.let { count ->
                            Spacer(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ugc_comm_comment_ic),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.c2_2))
                            )
                            Spacer(modifier = Modifier.padding(start = 4.dp))
                            NBUIFontText(
                                content = count.toString(),
                                color = R.color.c2_2,
                                fontSize = 14f,
                                maxLines = 1,
                                ellipsize = TextUtils.TruncateAt.END
                            )
                        }


                        // The weighted spacer takes the width that is left and pushes the menu
                        // icon to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painter = painterResource(id = R.drawable.ugc_associate_more),
                            tint = colorResource(id = R.color.c2_2),
                            contentDescription = "actions",
                            modifier = Modifier.noRippleClickable {
                                // The activity is looked up from the given context; if it is not a
                                // FragmentActivity, the tap does nothing.
                                val activity = VideoUtils.scanForActivity(context)
                                if (activity is FragmentActivity) {
                                    // Opens the action sheet for this News with the source label
                                    // community_post_card, under a fixed fragment tag.
                                    activity.supportFragmentManager?.let { fragmentManager ->
                                        ShortPostActionFragment.newInstance(news, "community_post_card")
                                            .show(fragmentManager, "UGC_SHORT_POST_ACTION")
                                    }
                                }
                            })
                    }
                }
            }
        }

        // The bottom gap and the divider close every card, whatever optional parts were drawn
        // above.
        Spacer(modifier = Modifier.height(20.dp))

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = 2131099762),
            thickness = 1.dp
        )
    }
}

/**
 * Renders the card with mock data. showStats is true, so the stats row and menu appear, and of the
 * two mock images only the first is drawn.
 */
@Preview
@Composable
fun PreviewCard() {

    val card = CommunityCard().apply {
        communityData = CommunityData(
            source = "news",
            summary = "This is a mock summary for testing purposes.",
            title = "Mock Title for Community Post",
            url = "https://www.example.com/news/123",
            up = 4,
            comment_count = 78,
            down = 0,
            docid = "doc_123456",
            media_account = "mock_media_account",
            media_icon = "https://cdn.example.com/icon.png",
            label = "Hot",
            share_count = 15000,
            origin_url = "https://origin.example.com/story/abc",
            content_type = "article",
            doc_meta = DocMeta(
                first_category = "News",
                second_category = "Local",
                third_category = "California"
            ),

            mp_ugc_images = listOf(
                com.renteto.data.community.Image(
                    width = 640,
                    url = "https://cdn.example.com/image1.jpg",
                    height = 360
                ),
                com.renteto.data.community.Image(
                    width = 1280,
                    url = "https://cdn.example.com/image2.jpg",
                    height = 720
                )
            )
        )
    }

    // interactStates supplies the impression count of 123 shown first in the stats row, while up 4
    // and comment_count 78 come from communityData. The card does not read likeCount or
    // commentCount here.
    val news = News().apply {
        interactStates = InteractStates(
            shareCount = 1000,
            likeCount = 50,
            commentCount = 1500,
            oldCommentCount = 0,
            impressionCount = 123,
            pageViewCount = 2000,
            inAppPageViewCount = 0,
            lastCommentId = "comment_123",
            totalCommentCount = 1500,
            newCommentCount = 0
        )
        this.card = card
    }

    CommunitySelfCard(
        context = LocalContext.current,
        news = news,
        communityCard = card,
        showStats = true
    )
}
