/*
 * Stateless helpers for the community feed: checking whether a community channel is available,
 * sending likes, wiring and toggling follow state, turning hashtags into clickable text, choosing
 * an image layout style, building a post-creation deep link, copying deep-link parameters into a
 * fragment bundle and opening the comment list. The object holds no state of its own. Likes go
 * through EmojiManager and ThumbsManager, follow state through SocialFollowBinder, and comment
 * results come back through ActivityResultRouter into the FeedItem.
 */
package com.renteto.feature.community

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.ActivityResultRouter
import app.source.SourcePage
import ads.events.FeedEventLogger
import flags.AdFeatureFlag
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.data.community.CommunityHashtag
import com.renteto.data.community.Image
import com.renteto.data.community.UgcImageStyle
import com.renteto.feature.comment.CommunityCommentListActivity
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.community.item.FeedItem
import com.renteto.feature.community.item.basicItem.getAspectRatio
import com.renteto.feature.content.binder.UIHolder
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.SocialFollowBinder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.social.trackevent.SocialDetailTracker
import com.renteto.feature.community.hashtag.CommunityHashtagDetailActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.ugc.ThumbStateListener
import com.renteto.feature.ugc.ThumbsManager
import config.RemoteConfig
import config.AppConfig

object CommunityUtils {
    @JvmStatic
    fun havaCommunityChannel(): Boolean {
        val adFeatureFlag = AdFeatureFlag.FEED_COMMUNITY_CHANNEL
        // When the app is not restricted and the remote flag is on, this returns true without
        // checking the cache; otherwise the result depends only on whether the channel cache holds
        // the channel with the fixed id.
        if (!AppConfig.isRestricted() && RemoteConfig.PopupConfigStore.getBoolean(adFeatureFlag.key, adFeatureFlag.defaultValue)) {
            return true
        }

        return ChannelCacheManager.getInstance().getChannelById("k122728") != null
    }

    @JvmStatic
    fun showCommunityCommentStyle(news: News?): Boolean {
        // A null news returns false through the elvis operator, and only the COMMUNITY content
        // type gives true.
        return (news?.contentType ?: return false) == News.ContentType.COMMUNITY
    }

    // 社媒点赞与ugc点赞业务接入
    @JvmStatic
    fun updateLikeStatus(docId: String, news: News, listener: ThumbStateListener?) {
        // This acts as a toggle: an emoji already selected for docId causes the thumb-up to be
        // cancelled, otherwise the thumb-up id is sent. ThumbsManager is then called in either
        // case.
        if (EmojiManager.getSelectedEmoji(docId) != null) {
            EmojiManager.cancelEmojiToServer(news, NBEmoji.THUMB_UP)
        } else {
            EmojiManager.updateEmojiToServer(docId, NBEmoji.THUMB_UP.getId())
        }

        ThumbsManager.doThumbsUp(
            news,
            "community",
            null,
            listener
        )
    }

    private fun findBinder(item: News): SocialFollowBinder? {
        // The lookup profile always carries isFollowed = false; only mediaId, icon and name come
        // from the news.
        val profile = SocialProfile().apply {
            mediaId = item.mediaInfo.mediaId
            icon = item.mediaIcon
            name = item.mediaInfo.name
            isFollowed = false
        }
        return SocialFollowBinder.findBinder(profile)
    }

    fun bindSocialFollow(news: News, uiHolder: UIHolder<SocialProfile>) {
        // When no binder is found, binding is silently skipped, and unbinding below does the same.
        val binder = findBinder(news) ?: return
        binder.bind(uiHolder)
    }

    fun unbindSocialFollow(news: News, uiHolder: UIHolder<SocialProfile>) {
        val binder = findBinder(news) ?: return
        binder.unbind(uiHolder)
    }

    fun clickFollow(
        news: News,
        actionSource: SourcePage,
        currentFollowStatus: Boolean,
        followStatusUpdate: (Boolean) -> Unit
    ) {
        // isFollowed holds the current state, so the logged action is its inverse: with
        // currentFollowStatus true, logFollowAction receives false, an unfollow.
        val profile = SocialProfile().apply {
            mediaId = news.mediaInfo.mediaId
            icon = news.mediaIcon
            name = news.mediaInfo.name
            isFollowed = currentFollowStatus
        }

        // The !! throws NullPointerException if fromNews returns null, before any tracking or
        // state switch happens.
        val reportFollow = SocialReport.Follow.fromNews(news, actionSource)!!
        SocialDetailTracker.reportClickFollowOrUnfollow(profile, reportFollow)

        FeedEventLogger.logFollowAction(
            !profile.isFollowed,
            profile.mediaId,
            reportFollow
        )

        val binder = SocialFollowBinder.findBinder(profile)
        // With no binder, the click is still tracked and logged, but nothing switches and
        // followStatusUpdate never runs. It is called only on success; a failure leaves the
        // caller's state as it was.
        binder?.switchState(object : SocialFollowBinder.Callback {
            override fun onSwitchSuccess(followed: Boolean) {
                followStatusUpdate(followed)
            }

            override fun onSwitchFailed(followed: Boolean) {}
        })
    }

    /**
     * Create SpannableString with hashtags highlighted
     * Find the given hashtags in the text and make them clickable
     */
    fun createSpannableWithHashtags(context: Context?, text: String, hashtags: List<CommunityHashtag>): SpannableString {
        // For each hashtag, every occurrence of "#name" is found by scanning left to right, and
        // startIndex jumps past each match so matches never overlap. For example, text "#a x #a"
        // with hashtag "a" gets spans at 0..2 and 5..7. Matching is a plain substring search, so
        // "#ab" also matches the hashtag "a" on its first two characters.
        val spannableString = SpannableString(text)
        
        hashtags.forEach { item ->
            val hashtagName = "#" + item.name

            var startIndex = 0
            while (true) {
                val index = text.indexOf(hashtagName, startIndex)
                if (index == -1) break
                val endIndex = index + hashtagName.length

                // Hashtag used by the ClickableSpan
                val capturedHashtag = item

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The detail screen opens only when the hashtag id is non-empty and a
                        // context was given; otherwise the click does nothing.
                        if (capturedHashtag.id.length > 0 && context != null) {
                            context.startActivity(
                                CommunityHashtagDetailActivity.getCommunityHashtagDetailActivityIntent(context, capturedHashtag)
                            )
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Without a context, the colour falls back to 0, a fully transparent
                        // colour int.
                        ds.color = context?.getColor(R.color.fontColorOnly) ?: 0
                        ds.isUnderlineText = false
                    }
                }

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the hashtag
                // outside the span.
                spannableString.setSpan(
                    clickableSpan,
                    index,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                startIndex = endIndex
            }
        }
        
        return spannableString
    }

    /**
     * Only the first image's aspect ratio decides the style, and a ratio of exactly 1.0 counts as
     * horizontal. For example, one square image gives SingleHorizontal, and three images whose
     * first has ratio 0.75 give MultiFirstVertical.
     */
    fun getImageStyle(imageList: List<Image>): Int {
        val imageStyle: Int
        if (imageList.isEmpty()) {
            // 无图
            imageStyle = UgcImageStyle.None.value
        } else if (imageList.size == 1) {
            // 1张图的情况
            if (getAspectRatio(imageList[0]) >= 1.0f) {
                // 当前图片为横图
                imageStyle = UgcImageStyle.SingleHorizontal.value
            } else {
                // 当前图片为竖图
                imageStyle = UgcImageStyle.SingleVertical.value
            }
        } else {
            // 多图的情况
            if (getAspectRatio(imageList.get(0)) >= 1.0f) {
                imageStyle = UgcImageStyle.MultiFirstHorizontal.value
            } else {
                imageStyle = UgcImageStyle.MultiFirstVertical.value
            }
        }
        return imageStyle
    }

    /**
     * Build deep link for creating a community post
     * @param content Post content text (can be null)
     * @param image Image URL (can be null)
     * @param source Source of the request
     * @return Deep link URI string
     */
    @JvmStatic
    fun buildCommunityPostDeeplink(
        content: String?,
        image: String?,
        source: String,
    ): String {
        // source is always appended, while content and image are added only when non-empty.
        // Uri.Builder percent-encodes the values, so content "hi there" becomes
        // content=hi%20there.
        val uriBuilder = Uri.parse("dalnelin://create_compost")
            .buildUpon()
            .appendQueryParameter("source", source)

        // Only add parameters if they have values
        if (!content.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("content", content)
        }
        if (!image.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("image", image)
        }
        return uriBuilder.build().toString()
    }

    /**
     * 解析强制文档ID参数
     * @param fragment 当前Fragment实例
     * @param bundle 要填充的Bundle参数对象
     */
    @JvmStatic
    fun parseForceDocIdToBundle(fragment: Fragment, bundle: Bundle) {
        // A fragment that is not added has no activity, and requireActivity would throw, so the
        // method returns early.
        if (!fragment.isAdded) return

        val activity: FragmentActivity = fragment.requireActivity()
        // Only a HomeActivity host supplies a deep link; with any other host the bundle is left
        // untouched.
        if (activity is HomeActivity) {
            val deepLink = activity.getAndClearDeepLinkUri()

            if (!TextUtils.isEmpty(deepLink)) {
                try {
                    // The "part" parameter is stored under the key "doc_id". For a link ending
                    // "?force_community_id=42&part=7", the bundle gets force_community_id=42 and
                    // doc_id=7. Any exception is swallowed, keeping whatever was already put.
                    val forceDocId = Uri.parse(deepLink).getQueryParameter("force_community_id")
                    if (!TextUtils.isEmpty(forceDocId)) {
                        bundle.putString("force_community_id", forceDocId)
                    }
                    val videoId = Uri.parse(deepLink).getQueryParameter("part")
                    if (!TextUtils.isEmpty(videoId)) {
                        bundle.putString("doc_id", videoId)
                    }
                } catch (_: Exception) { }
            }
        }
    }

    /**
     * The comment list receives docId, the news, an optional comment_id and a fixed action source.
     * The router's result callback passes the returned data to feedItem.updateBottomActions.
     */
    fun openCommentDetail(context: Context, news: News, feedItem: FeedItem, commentId: String? = null) {
        val intent = Intent(context, CommunityCommentListActivity::class.java)
        intent.putExtra("doc_id", news.docId)
        intent.putExtra("news", news)
        commentId?.let { intent.putExtra("comment_id", it) }
        intent.putExtra("action_source", SourcePage.COMMUNITY_IMMERSE_LIST)
        ActivityResultRouter.INSTANCE.startForResult(context, intent,
            null,
            { _, data -> feedItem.updateBottomActions(data) })
        // The slide-up transition is applied only when the context is an Activity.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.slide_from_bottom, R.anim.fade_out)
        }
    }
}
