/*
 * Draws a community post as a feed card in one of five Compose layouts, chosen by the card-style
 * string from the view model, and builds such cards from CommunityData. transformFromNews copies
 * the post into a new instance. It picks the cover image and the image lists by ctype and seeds
 * the StateFlows for like, comment and read state. The layouts collect those flows, so like taps,
 * follow toggles, markAsRead and updateBottomActions redraw the card without rebuilding it. Clicks
 * go to private helpers: clickLike and filterItem act through communityListViewModel, openProfile,
 * shareItem and BottomItem start activities, and clickFeedback hands off to NewsHelper.
 */
package com.renteto.feature.community.item

import androidx.compose.runtime.getValue
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.ParticleApplication
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.community.Comment
import com.renteto.data.community.CommunityData
import com.renteto.data.community.Image
import com.renteto.data.community.UgcImageStyle
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.community.CommunityListViewModel
import com.renteto.feature.community.CommunityUtils
import com.renteto.feature.community.item.basicItem.BigImageItem
import com.renteto.feature.community.item.basicItem.BottomInfoItem
import com.renteto.feature.community.item.basicItem.BottomInfoItem2
import com.renteto.feature.community.item.basicItem.HorizontalImagesItem
import com.renteto.feature.community.item.basicItem.HorizontalImagesItem2
import com.renteto.feature.community.item.basicItem.MediaHeaderView2
import com.renteto.feature.community.item.basicItem.MediaHeaderView3
import com.renteto.feature.community.item.basicItem.TextContentViewForList
import com.renteto.feature.community.item.basicItem.getAspectRatio
import com.renteto.feature.content.binder.UIHolder
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.widgets.textview.ExpandableText
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.infra.ui.AppSessionTracker
import app.work3.DisplayUtils
import events.EventLogger
import app.glide.ImageUrlHelper
import kotlinx.coroutines.flow.MutableStateFlow
import app.news.routing.NewsIntents
import app.source.SourcePage
import com.renteto.feature.video.VideoUtils
import app.util.GsonHolder
import app.util.JsonUtils
import app.util.TextFormatUtils
import app.util.TimeFormatter

/**
 * Holds a post's display fields plus its interaction state. transformFromNews returns a fresh
 * CommunityCardItem filled from the data; it does not fill in the instance it is called on.
 */
class CommunityCardItem : FeedItem() {
    /**
     * Cover image. For com_post it is the first mp_ugc_images entry, for native_video the video
     * frame, otherwise the first sized image_urls entry. It stays null when none exists;
     * ItemViewControl and the native_video branch of ItemViewV2 then show no picture.
     */
    var image: Image? = null
    var title = ""
    var content = ""
    /**
     * Content with hashtags turned into spans by CommunityUtils. Only ItemViewImmersive renders
     * it; the other layouts use plain content.
     */
    var contentWithHashtag: CharSequence = ""
    var mediaIconUrl = ""
    var mediaName = ""
    var mediaId = ""
    var time = ""
    var location: String? = null
    /**
     * Set only when generated_image is exactly true. V1, V3 and the immersive layout then skip the
     * image row, and V3 raises its line limit to 10.
     */
    var imageIsGenerated = false
    /**
     * Width, url and height triples used for the image rows and for the image-style checks in the
     * immersive layout. imageIdList holds raw URLs and can include URLs that were left out of this
     * list because they had no size entry.
     */
    var imageList = ArrayList<Image>()
    var imageIdList = ArrayList<String>()
    /**
     * Interaction state lives in StateFlows so composables using collectAsState recompose when
     * clickLike, toggleFollow, updateBottomActions or markAsRead change it.
     */
    val likeStatus = MutableStateFlow(false)
    /**
     * The initial value is read once at construction from whatever news holds then. Afterwards
     * toggleFollow and updateFollowStatus are the only writers.
     */
    val followStatus = MutableStateFlow(news?.mediaInfo?.isFollowed ?: false)
    /**
     * Like button label: "Like" at zero, otherwise the formatted count. clickLike and the
     * like_count branch of updateBottomActions rewrite it together with likeCount. The like_status
     * branch touches only likeStatus.
     */
    var like = MutableStateFlow("Like")
    /**
     * Raw like count, passed to the view model on each like click so it can work out the next
     * count.
     */
    var likeCount = MutableStateFlow(0)
    /**
     * Comment button label: "Comment" at zero, otherwise the plain count.
     */
    var comment = MutableStateFlow("Comment")
    /**
     * Share label, fixed when the card is built. Unlike like and comment it is a plain String, and
     * no method here updates it.
     */
    var share = ""
    /**
     * Preview comments from the post. Only the first one is displayed, and only by the immersive
     * layout.
     */
    var commentList: List<Comment> = emptyList()
    /**
     * Switches the title and content color in the layouts that read it. It is seeded from
     * GlobalDataCache and only ever set to true here.
     */
    private var markAsRead = MutableStateFlow(false)

    /**
     * Dispatches on communityListViewModel's card-style string. A null view model, or any string
     * other than "immersive", "v1", "v2" or "v3", falls back to ItemViewControl. The immersive
     * layout does not receive onItemClick, so its card body has no whole-card click handler.
     */
    @Composable
    override fun itemView(
        context: Context,
        onItemClick: (FeedItem) -> Unit
    ) {
        when {
            communityListViewModel?.communityCardStyle() == "immersive" -> ItemViewImmersive(this)
            communityListViewModel?.communityCardStyle() == "v1" -> ItemViewV1(onItemClick, context)
            communityListViewModel?.communityCardStyle() == "v2" -> ItemViewV2(onItemClick, context)
            communityListViewModel?.communityCardStyle() == "v3" -> ItemViewV3(onItemClick, context)
            else -> ItemViewControl(onItemClick)
        }
    }

    /**
     * Minimal layout: optional big image, one text block and a like row, with no comment or share
     * action. BigImageItem gets a flag that is true only for native_video posts.
     */
    @Composable
    fun ItemViewControl(onItemClick: (FeedItem) -> Unit) {
        val communityLikeString by like.collectAsState()
        val communityLikeStatus by likeStatus.collectAsState()
        val isRead by markAsRead.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 3.dp)
                .wrapContentHeight()
                .noRippleClickable {
                    onItemClick(this@CommunityCardItem)
                }
        ) {
            image?.let {
                BigImageItem(it, ctype == "native_video")
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The title wins when it is non-empty, so a post with both a title and content shows
            // only the title here.
            TextContentViewForList(if (!TextUtils.isEmpty(title)) title else content, isRead)
            Spacer(modifier = Modifier.height(4.dp))
            BottomInfoItem(mediaIconUrl, mediaName, communityLikeString, communityLikeStatus, {
                clickLike()
            })
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    /**
     * Layout with a header, the title and content joined into one text block, a horizontal image
     * strip and bottom actions. The text is indented under the header.
     */
    @Composable
    fun ItemViewV3(onItemClick: (FeedItem) -> Unit, context: Context) {
        val isRead by markAsRead.collectAsState()
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable { onItemClick(this@CommunityCardItem) }) {
            Box(modifier = Modifier.padding(horizontal = 12.dp)) {
                MediaHeaderView3(
                    mediaIconUrl,
                    mediaName,
                    TimeFormatter.format(time, context, TimeFormatter.TimeFormatStyle.CARD) ?: "",
                    {
                        openProfile(context)
                    }, {
                        clickFeedback(context)
                    })
                // The 40dp top padding puts the text below MediaHeaderView3, which is drawn in the
                // same Box.
                Column(modifier = Modifier.padding(top = 40.dp)) {
                    // Line limit depends on whether images follow and on the content length
                    val lines = if (imageList.isNotEmpty() && !TextUtils.isEmpty(content)) {
                        // With images and content, 350 characters gives 2 lines, 500 gives 5 and
                        // 601 or more gives 7. The boundary values 400 and 600 both fall into the
                        // 5-line case.
                        if (content.length < 400) 2 else if (content.length <= 600) 5 else 7
                    } else 8
                    // Generated images are not drawn below this text, so it gets the largest
                    // limit, 10 lines.
                    val maxLines = if (imageIsGenerated) 10 else lines
                    // Title and content are joined by a newline when both are present; title "A"
                    // and content "B" become "A\nB". The line limit then applies to the joined
                    // text.
                    val com = if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) "$title\n$content" else if (!TextUtils.isEmpty(title)) title else content
                    // Nothing is drawn when both are empty, but the 9dp spacer still follows.
                    if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
                        // The color flips between two values when isRead changes, that is once
                        // markAsRead has run.
                        NBUIFontText(
                            com,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 44.dp),
                            color = if (!isRead) 2131101614 else 2131101626,
                            fontSize = 16f,
                            maxLines = maxLines,
                            ellipsize = TextUtils.TruncateAt.END,
                            lineSpacing = 1.3f
                        )
                    }
                    Spacer(modifier = Modifier.height(9.dp))
                }
            }
            // Generated images suppress the strip entirely.
            if (!imageIsGenerated) {
                HorizontalImagesItem2(imageList)
            }
            Box(modifier = Modifier.padding(start = 38.dp, end = 12.dp)) {
                // Passing null keeps BottomItem's default comment action, which marks the card
                // read and opens the news page with the comment flags set.
                BottomItem(context, null)
            }
            // A 1dp divider separates cards in this layout.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(1.dp),
                color = colorResource(2131099762)
            )
        }
    }


    /**
     * Layout with an avatar and name header row, a cropped 1.78 hero image or video frame, a
     * location and time line, a two-line bold headline and bottom actions.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun ItemViewV2(onItemClick: (FeedItem) -> Unit, context: Context) {
        val isRead by markAsRead.collectAsState()
        // Pixel sizes used to request a sized image URL: screen width by 200dp. The shown box is
        // full width at aspect ratio 1.78 instead, and ContentScale.Crop trims any difference
        // between the two shapes.
        val width = DisplayUtils.getScreenWidth()
        val height = DisplayUtils.dpToPx(200)
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable { onItemClick(this@CommunityCardItem) }) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 26dp bordered box around a 24dp clipped avatar leaves a 1dp ring. Both the
                // avatar and the name open the profile.
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .noRippleClickable { openProfile(context) }
                        .border(1.dp, colorResource(2131099762), RoundedCornerShape(13.dp))
                ) {
                    GlideImage(
                        model = ImageUrlHelper.getImageUrl(3, mediaIconUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.padding(end = 8.dp))
                // weight(1f) gives the name the remaining width so the feedback icon stays at the
                // end. Long names ellipsize on one line.
                Box(modifier = Modifier.weight(1f)) {
                    NBUIFontText(
                        mediaName,
                        2132083165,
                        Modifier.noRippleClickable { openProfile(context) },
                        2131101614,
                        14f,
                        1,
                        TextUtils.TruncateAt.END
                    )
                }
                // The feedback icon starts NewsHelper's dislike flow through clickFeedback.
                Box(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .noRippleClickable { clickFeedback(context) },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(2131231843),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(2131101106)
                    )
                }
            }
            when {
                // com_post uses imageIdList[0], which comes from image_urls when present, else
                // from mp_ugc_images. The image field is not used in this branch. Any ctype other
                // than the two handled here shows no media in this layout.
                ctype == "com_post" -> {
                    if (imageIdList.isNotEmpty()) {
                        val url = ImageUrlHelper.getSizedImageUrl(
                            width, height, imageIdList[0]
                        )
                        GlideImage(
                            model = url,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.78f),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                // native_video draws the cover frame in a 200dp box with a second image centered
                // on top. If image is null, nothing is drawn.
                ctype == "native_video" -> {
                    image?.let { videoImage ->
                        Box(
                            modifier = Modifier
                                .height(200.dp)
                                .fillMaxWidth()
                                .background(colorResource(2131099871))
                        ) {
                            GlideImage(
                                model = ImageUrlHelper.getImageUrl(12, videoImage.url),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                                contentScale = ContentScale.FillHeight
                            )
                            Image(
                                painter = painterResource(2131231639),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(48.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
            }
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The location icon, text and separator appear only when location is
                    // non-empty. TextUtils.isEmpty also returns true for null, so the !! below
                    // runs only on a non-null value.
                    if (!TextUtils.isEmpty(location)) {
                        Image(
                            painter = painterResource(2131231710),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(colorResource(2131101618))
                        )
                        NBUIFontText(
                            location!!,
                            2132083160,
                            color = 2131101618,
                            fontSize = 12f,
                            maxLines = 1,
                            ellipsize = TextUtils.TruncateAt.END
                        )
                        NBUIFontText(
                            " · ",
                            2132083160,
                            color = 2131101618,
                            fontSize = 12f
                        )
                    }
                    // TimeFormatter may return null; an empty string is shown then.
                    NBUIFontText(
                        TimeFormatter.format(time, context, TimeFormatter.TimeFormatStyle.CARD) ?: "",
                        2132083160,
                        color = 2131101618,
                        fontSize = 12f
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The headline is the title when present, else the content, and is ellipsized at
                // two lines.
                Text(
                    text = if (!TextUtils.isEmpty(title)) title else content,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = colorResource(if (!isRead) 2131101614 else 2131101626),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 1.3.em
                    )
                )
                BottomItem(context, null)
            }
            // This layout uses an 8dp divider, while V1 and V3 use 1dp.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(8.dp),
                color = colorResource(2131099762)
            )
        }
    }

    /**
     * Layout with MediaHeaderView2, which also receives the location, a separate bold title and
     * two-line content both indented 40dp, then the image strip and bottom actions.
     */
    @Composable
    fun ItemViewV1(onItemClick: (FeedItem) -> Unit, context: Context) {
        val isRead by markAsRead.collectAsState()
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable { onItemClick(this@CommunityCardItem) }) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                MediaHeaderView2(
                    mediaIconUrl,
                    mediaName,
                    location, TimeFormatter.format(time, context, TimeFormatter.TimeFormatStyle.CARD) ?: "",
                    {
                        openProfile(context)
                    }, {
                        clickFeedback(context)
                    })
                Spacer(modifier = Modifier.height(8.dp))
                // The title block and its spacer are left out entirely when the title is empty, so
                // the content moves up.
                if (!TextUtils.isEmpty(title)) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 40.dp),
                        style = TextStyle(
                            color = colorResource(if (!isRead) 2131101614 else 2131101626),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 1.3.em
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                if (!TextUtils.isEmpty(content)) NBUIFontText(
                    content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp),
                    color = if (!isRead) 2131101614 else 2131101626,
                    fontSize = 16f,
                    maxLines = 2,
                    ellipsize = TextUtils.TruncateAt.END,
                    lineSpacing = 1.3f
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Uses HorizontalImagesItem, not the HorizontalImagesItem2 variant used by V3 and the
            // immersive layout.
            if (!imageIsGenerated) {
                HorizontalImagesItem(imageList)
            }
            // The 50dp start padding lines the bottom actions up with the indented text above.
            Box(modifier = Modifier.padding(start = 50.dp, end = 12.dp)) {
                BottomItem(context, null)
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(1.dp),
                color = colorResource(2131099762)
            )
        }
    }


    /**
     * Layout with a follow button, expandable hashtag content, an image strip, an optional
     * first-comment preview and bottom actions whose comment button opens the comment detail.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun ItemViewImmersive(feedItem: FeedItem) {
        val isFollowed by followStatus.collectAsState()
        val context = LocalContext.current
        // The holder passes profile updates from the follow binding into followStatus through
        // updateFollowStatus.
        val uiHolder = UIHolder<SocialProfile> { profile -> updateFollowStatus(profile) }
        // The style value decides both the content's line cap and whether the comment preview is
        // shown.
        val style = CommunityUtils.getImageStyle(imageList)
        // Max lines of the content depend on the image layout
        val max = when {
            // A single vertical image allows 5 lines. A single horizontal image with aspect ratio
            // 1.1 also gets 5, while ratio 1.5 gets 7. Every other style gets 7.
            style == UgcImageStyle.SingleVertical.value -> 5
            style == UgcImageStyle.SingleHorizontal.value -> {
                if (getAspectRatio(imageList[0]) < 1.2f) 5 else 7
            }

            else -> 7
        }
        // Whether the first comment preview fits into the card
        val spaceStatus = when {
            // Cases are checked in order; 1 shows the preview and 0 hides it. Content of 150
            // characters shows it whatever the images are. Content of 300 characters with a single
            // horizontal image needs a ratio above 1.4, and with MultiFirstHorizontal a ratio
            // above 1.3, so ratio 1.35 shows it only in the latter case.
            content.length < 200 -> 1
            style == UgcImageStyle.SingleHorizontal.value && getAspectRatio(imageList[0]) > 1.4f -> 1
            style == UgcImageStyle.MultiFirstHorizontal.value -> if (getAspectRatio(imageList[0]) > 1.3f) 1 else 0
            else -> 0
        }
        // Registers uiHolder with CommunityUtils for this news. When news is null, neither the
        // bind here nor the unbind below runs.
        feedItem.news?.let { news ->
            CommunityUtils.bindSocialFollow(news, uiHolder)
        }
        // Keyed on feedItem, so the unbind runs when the card leaves composition or a different
        // item is passed in.
        DisposableEffect(feedItem) {
            onDispose {
                feedItem.news?.let { news ->
                    CommunityUtils.unbindSocialFollow(news, uiHolder)
                }
            }
        }
        // Unlike the other layouts, this column has no click handler of its own. Navigation goes
        // through the avatar, name, comment preview and bottom actions.
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // RoundedCornerShape(50) is a percent value, which gives a circle.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .border(1.dp, colorResource(2131099762), RoundedCornerShape(50))
                        .noRippleClickable { openProfile(context) }
                ) {
                    GlideImage(
                        model = ImageUrlHelper.getImageUrl(3, mediaIconUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .size(34.dp)
                            .clip(RoundedCornerShape(50))
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.padding(end = 8.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The name is capped at 200dp so a long name ellipsizes instead of pushing the
                    // follow button off the row.
                    Box(modifier = Modifier
                        .widthIn(max = 200.dp)
                        .noRippleClickable { openProfile(context) }) {
                        NBUIFontText(
                            mediaName,
                            2132083165,
                            Modifier.wrapContentWidth(),
                            2131101614,
                            16f,
                            1,
                            TextUtils.TruncateAt.END
                        )
                    }
                    NBUIFontText(
                        TimeFormatter.format(
                            time, context, TimeFormatter.TimeFormatStyle.CARD
                        ) ?: "",
                        2132083160,
                        color = 2131101618,
                        fontSize = 12f
                    )
                }
                // The follow button is hidden when the cached GlobalDataCache mediaInfo has the
                // same mediaId as this card. It is shown when no mediaInfo is cached.
                if (GlobalDataCache.getInstance().mediaInfo == null || mediaId != GlobalDataCache.getInstance().mediaInfo.mediaId) {
                    Box(modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 3.dp)
                        .noRippleClickable {
                            toggleFollow()
                        }) {
                        // The label is one of two string resources, chosen by isFollowed. It
                        // recomposes when toggleFollow's callback or updateFollowStatus writes
                        // followStatus.
                        NBUIFontText(
                            if (isFollowed) context.getString(2132018186) else context.getString(2132018184),
                            2132083166,
                            color = 2131101621,
                            fontSize = 14f,
                            ellipsize = TextUtils.TruncateAt.END
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .noRippleClickable {
                            clickFeedback(context)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(2131231843),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(2131101106)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The title sits above the expandable content with its own two-line cap. Its color
            // here does not depend on read state.
            if (!TextUtils.isEmpty(title)) {
                NBUIFontText(
                    title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    color = 2131101614,
                    fontSize = 16f,
                    maxLines = 2,
                    ellipsize = TextUtils.TruncateAt.END,
                    lineSpacing = 1.3f
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // An empty contentWithHashtag skips the block. The line cap max comes from the image
            // style worked out above.
            if (!TextUtils.isEmpty(contentWithHashtag)) {
                ExpandableText(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    contentWithHashtag,
                    16f,
                    2131101614,
                    max,
                    1.3f
                )
                Spacer(modifier = Modifier.height(9.dp))
            }
            // Passes 12dp to HorizontalImagesItem2, while V3 calls it without this argument.
            if (!imageIsGenerated) HorizontalImagesItem2(imageList, 12.dp)
            // The preview needs spaceStatus other than 0, at least one comment, and non-blank text
            // in the first comment.
            if (spaceStatus != 0 && commentList.isNotEmpty() && !commentList[0].comment.isBlank()) {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .background(colorResource(2131099774))
                        .border(1.dp, colorResource(2131099762), RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .noRippleClickable {
                            // Tapping opens the comment detail at the first comment's id. It does
                            // nothing if news is null.
                            news?.let { news ->
                                CommunityUtils.openCommentDetail(context, news, feedItem, commentList[0].comment_id)
                            }
                        }
                ) {
                    // Builds "nickname: text" and bolds only the nickname. For nickname "abc" and
                    // comment "hi" the string is "abc: hi" and the span covers indices 0 to 3, so
                    // the colon and the text stay regular.
                    val comment = commentList[0]
                    val nickname = comment.nickname
                    val commentContent = "$nickname: ${comment.comment}"
                    val ss = SpannableString(commentContent)
                    val span = StyleSpan(Typeface.BOLD)
                    ss.setSpan(span, 0, nickname.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    GlideImage(
                        model = ImageUrlHelper.getImageUrl(3, comment.profile),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .size(14.dp)
                            .clip(RoundedCornerShape(50)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    NBUIFontText(
                        ss,
                        color = 2131101617,
                        fontSize = 14f,
                        maxLines = 2,
                        ellipsize = TextUtils.TruncateAt.END,
                        lineSpacing = 1.2f
                    )
                }
            }
            Box(modifier = Modifier.padding(end = 12.dp)) {
                // Replaces the default comment action: this opens the comment detail without a
                // comment id and does not call markAsRead.
                BottomItem(context) {
                    news?.let { news ->
                        CommunityUtils.openCommentDetail(context, news, feedItem)
                    }
                }
            }
            // This layout uses a 3dp divider between cards.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(3.dp),
                color = colorResource(2131099762)
            )
        }
    }


    /**
     * Shared like, comment and share row. It collects like, likeStatus and comment, so the labels
     * refresh after clickLike or updateBottomActions. A non-null function replaces the default
     * comment action.
     */
    @Composable
    fun BottomItem(context: Context, function: (() -> Unit)? = null) {
        val communityLikeString by like.collectAsState()
        val communityLikeStatus by likeStatus.collectAsState()
        val communityCommentString by comment.collectAsState()
        BottomInfoItem2(communityLikeString, communityLikeStatus, {
            clickLike()
        }, communityCommentString, {
            if (function != null) {
                function()
            } else {
                // Marks the card read before leaving, which recolors its text in the layouts that
                // read isRead.
                markAsRead()
                // These two boolean flags go along with the news to NewsIntents.startNewsIntent.
                val b = Bundle()
                b.putBoolean("need_locate_first_comment", true)
                b.putBoolean("launch_comment", true)
                NewsIntents.startNewsIntent(context, news, null, b)
                // Caches news in GlobalDataCache.sJumpNewsMap under its docid after starting the
                // intent. This is skipped when news is null, though startNewsIntent is still
                // called with null news.
                news?.let { news ->
                    GlobalDataCache.sJumpNewsMap[news.docid] = news
                }
            }
        }, share, {
            shareItem(context)
        })
    }

    /**
     * Sets the private flow to true; nothing here sets it back to false.
     */
    override fun markAsRead() {
        markAsRead.value = true
    }

    /**
     * Builds a new card from CommunityData and leaves the receiver's own fields untouched. When
     * context is null, the current activity from AppSessionTracker is used to build the hashtag
     * spans.
     */
    override fun transformFromNews(
        communityData: CommunityData,
        communityListViewModel: CommunityListViewModel,
        context: Context?
    ): FeedItem {
        return CommunityCardItem().also {
            it.docId = communityData.docid
            // news comes from turning CommunityData into JSON with Gson and parsing it with
            // News.fromJSON. A thrown exception is swallowed and news is not assigned, so the
            // news?.let paths in this class skip their work.
            try {
                it.news = News.fromJSON(JsonUtils.toJsonObject(GsonHolder.toJsonObject(communityData, false)))
            } catch (e: Exception) {
            }
            it.communityListViewModel = communityListViewModel
            it.ctype = communityData.ctype
            it.title = communityData.title
            it.content = communityData.content
            it.contentWithHashtag = CommunityUtils.createSpannableWithHashtags(
                context ?: AppSessionTracker.InstanceHolder.instance.currentActivity,
                communityData.content,
                communityData.community_hashtag
            )
            it.mediaIconUrl = communityData.media_icon
            it.mediaName = communityData.media_account
            it.mediaId = communityData.media_id
            it.time = communityData.date
            // Image selection depends on ctype. com_post uses mp_ugc_images, native_video uses the
            // video metadata, and every other ctype uses image_urls with sizes from image_sizes.
            if (communityData.ctype == "com_post") {
                if (communityData.mp_ugc_images.isNotEmpty())
                    it.image = communityData.mp_ugc_images[0]
                for (image in communityData.mp_ugc_images) {
                    // Each entry is copied into a new Image instead of reusing the mp_ugc_images
                    // objects.
                    it.imageList.add(Image(image.width, image.url, image.height))
                }
            } else if (communityData.ctype == "native_video") {
                // With no video_metadata, image stays unset and imageList stays empty.
                communityData.video_metadata?.let { videoMetadata ->
                    val url = if (!videoMetadata.default_first_frame_cdn_url.isNullOrEmpty()) {
                        videoMetadata.default_first_frame_cdn_url
                    } else if (!videoMetadata.default_thumbnail_cdn_url.isNullOrEmpty()) {
                        videoMetadata.default_thumbnail_cdn_url
                    } else {
                        ""
                    }
                    val image = Image(videoMetadata.width?.toInt() ?: 0, url, videoMetadata.height?.toInt() ?: 0)
                    it.image = image
                    it.imageList.add(image)
                }
            } else {
                // Each url looks up a [width, height] list in image_sizes, and URLs with no entry
                // are skipped. A short list yields 0 for the missing side: [640] gives width 640
                // and height 0.
                for (url in communityData.image_urls) {
                    (communityData.image_sizes[url] as List<Int>?)?.let { listSize ->
                        it.imageList.add(Image(listSize.getOrNull(0) ?: 0, url, listSize.getOrNull(1) ?: 0))
                    }
                }
                if (it.imageList.isNotEmpty()) {
                    it.image = it.imageList[0]
                }
            }
            // imageIdList prefers image_urls whatever the ctype, falling back to the mp_ugc_images
            // URLs.
            if (communityData.image_urls.isNotEmpty()) {
                it.imageIdList.addAll(communityData.image_urls)
            } else {
                for (media in communityData.mp_ugc_images) {
                    it.imageIdList.add(media.url)
                }
            }
            it.location = communityData.mp_location
            // Liked state comes from whether EmojiManager has a selected emoji for this docid, not
            // from the payload.
            it.likeStatus.value = EmojiManager.getSelectedEmoji(communityData.docid) != null
            it.like.value = getLikeString(communityData.up)
            it.likeCount.value = communityData.up
            it.comment.value = getCommentString(communityData.comment_count)
            // The share label uses the application context for its zero-count string.
            it.share = getShareString(ParticleApplication.getApplication(), communityData.share_count)
            // When comments is null, commentList keeps its empty default.
            if (communityData.comments != null) {
                it.commentList = communityData.comments
            }
            // Read state comes from GlobalDataCache, so posts already marked read there start with
            // the read color.
            it.markAsRead.value = GlobalDataCache.getInstance().isDocAlreadyRead(communityData.docid)
            // The == true check maps a null flag to false.
            it.imageIsGenerated = communityData.generated_image == true
        }
    }

    /**
     * Applies results sent back in an Intent. Each extra is applied only when present, so an
     * Intent with only comment_count leaves the like state unchanged. like_count updates both the
     * number and the label.
     */
    override fun updateBottomActions(data: Intent?) {
        if (data != null) {
            if (data.hasExtra("comment_count")) {
                comment.value = getCommentString(data.getIntExtra("comment_count", 0))
            }
            if (data.hasExtra("like_status")) {
                likeStatus.value = data.getBooleanExtra("like_status", false)
            }
            if (data.hasExtra("like_count")) {
                likeCount.value = data.getIntExtra("like_count", 0)
                like.value = getLikeString(data.getIntExtra("like_count", 0))
            }
        }
    }

    /**
     * NewsHelper gets the activity found from context and runs onDislike for this news. Its
     * callback filterItem asks the view model to filter this card.
     */
    private fun clickFeedback(context: Context) {
        val newsHelper = NewsHelper(VideoUtils.scanForActivity(context), {
            filterItem()
        }, null)
        newsHelper.onDislike(null, news)
    }

    private fun filterItem() {
        communityListViewModel?.addToFiltered(this)
    }

    /**
     * Comment counts do not go through formatCount, unlike likes and shares: 1500 shows as "1500".
     */
    private fun getCommentString(count: Int): String = if (count == 0) "Comment" else count.toString()

    /**
     * Zero shows the word Like; other counts go through TextFormatUtils.formatCount.
     */
    private fun getLikeString(count: Int): String = if (count == 0) "Like" else TextFormatUtils.formatCount(count)

    /**
     * Zero shows a string resource read through context; other counts are formatted as for likes.
     */
    private fun getShareString(context: Context, count: Int): String = if (count == 0) context.getString(2132019298) else TextFormatUtils.formatCount(count)

    /**
     * Builds a SocialProfile from this card's media fields and starts the unified media profile
     * with COMMUNITY_DETAIL as the source page.
     */
    private fun openProfile(context: Context) {
        context.startActivity(
            IntentBuilder.buildUnifiedMediaProfile(
                SocialProfile(
                    mediaId,
                    mediaName,
                    mediaIconUrl
                ), FromSourcePage.COMMUNITY_DETAIL.toString()
            )
        )
    }

    /**
     * Sends the current likeCount to the view model. Its callback returns the new status and
     * count, which are written to all three like flows. Nothing happens when
     * communityListViewModel is null.
     */
    private fun clickLike() {
        communityListViewModel?.clickLike(docId, likeCount.value, news) { newStatus, newCount ->
            likeStatus.value = newStatus
            likeCount.value = newCount
            like.value = getLikeString(newCount)
        }
    }

    /**
     * Shares only when news carries shareData. The fields below are written onto that shareData
     * object before it is logged and passed to ShareAppActivity.
     */
    private fun shareItem(context: Context) {
        val data = news?.shareData
        if (data != null) {
            data.channelId = news?.channelId
            data.actionButton = "CommunityBottomBtn"
            data.actionSrc = "CommunityList"
            data.sourcePage = "CommunityList"

            // The card's cover image url replaces the share image when a cover exists.
            image?.let {
                data.image = it.url
            }
            EventLogger.logShareButton(data.sourcePage, data.docid, data.tag, data)
            val intent = Intent(context, ShareAppActivity::class.java)
                .putExtra("shareData", data)
                .putExtra("sourcePage", data.sourcePage)
            context.startActivity(intent)
            // The custom enter animation applies only when the context is an AppOpenAdActivity.
            if (context is AppOpenAdActivity) context.overridePendingTransition(2130772000, 0)
        }
    }

    /**
     * Sends the current follow state. The callback writes the resulting state, which the immersive
     * layout's button label shows.
     */
    private fun toggleFollow() {
        news?.let { news ->
            CommunityUtils.clickFollow(news, SourcePage.COMMUNITY_IMMERSE_LIST, followStatus.value) { newFollowStatus ->
                followStatus.value = newFollowStatus
            }
        }
    }

    /**
     * Called through uiHolder when the follow binding reports a profile.
     */
    private fun updateFollowStatus(profile: SocialProfile) {
        followStatus.value = profile.isFollowed
    }


}
