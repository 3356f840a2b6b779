/*
 * Builds and launches screens for news items and URLs. getNewsIntent and startNewsIntent map a
 * news content type to a video, short post, podcast list, community detail or news detail screen.
 * Other types give null or false. startNewsIntent also forwards the caller's channel and bundle
 * and starts the activity. openUrl sends share links to a delayed redirect check, URIs the router
 * knows to the router, and the rest to a web screen.
 */
package app.news.routing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.dispatch3.RedirectCheckRunnable
import app.work3.MainThreadHandler
import com.renteto.common.web.NBWebActivity
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.channel.Channel
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
import com.renteto.feature.community.detail.CommunityDetailActivity
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.ugc.UGCShortPostDetailActivity
import com.renteto.feature.video.stream.VideoStreamActivity

object NewsIntents {

    @JvmStatic
    fun getNewsIntent(
        ctx: Context,
        news: News?,
        channelParams: ChannelParams?
    ): Intent? {
        // A null news gives no intent, and content types not listed below also end with null.
        news ?: return null
        var intent: Intent? = null
        when (news.contentType) {
            News.ContentType.NATIVE_VIDEO,
            News.ContentType.SHORT_VIDEO -> {
                // Only the channel is taken from ChannelParams, and the video screen gets no extra
                // bundle here.
                val channel: Channel? = channelParams?.channel
                intent = VideoStreamActivity.getIntent(
                    ctx,
                    news,
                    channel,
                    null
                )
            }
            News.ContentType.UGC_SHORT_POST -> {
                intent = UGCShortPostDetailActivity.getIntent(
                    ctx,
                    news
                )
            }
            News.ContentType.NATIVE_AUDIO -> {
                intent = Intent(ctx, PodcastListActivity::class.java).apply {
                    putExtra("doc_id", news.docid)
                }
            }
            News.ContentType.COMMUNITY -> {
                // No channel or bundle is passed here, unlike the community branch of
                // startNewsIntent.
                intent = CommunityDetailActivity.getCommunityDetailActivityIntent(
                    ctx,
                    news.docId,
                    news.log_meta,
                    null,
                    null
                )
            }
            News.ContentType.NEWS,
            News.ContentType.CRIME_RADIO,
            News.ContentType.SCATTERED_POINT -> {
                intent = buildNewsDetailIntent(ctx, news, channelParams, null)
            }
            else -> {}
        }
        return intent
    }

    @JvmStatic
    fun buildNewsDetailIntent(
        ctx: Context,
        item: News,
        channelParams: ChannelParams?,
        bundle: Bundle?
    ): Intent {
        // The base intent comes from NewsDetailUtil, and the extras below are layered on it in
        // order.
        val i = NewsDetailUtil.buildNewsDetailIntent(ctx, item).apply {
            putExtra("news", item)
            putExtra("doc_id", item.docid)
            putExtra("view_type",
                News.ViewType.getValue(
                    item.viewType
                )
            )
            // Channel id and name are null when there is no ChannelParams or channel.
            putExtra(
                "channelid",
                channelParams?.channel?.id
            )
            putExtra(
                "channel_name",
                channelParams?.channel?.name
            )
            // Bundle extras are copied after the fixed ones, so a bundle key such as doc_id
            // replaces the value set above. A null bundle adds nothing.
            putExtras(bundle ?: Bundle())

            // These are set after the bundle, so fromId and the later extras win over bundle keys
            // of the same name.
            if (item.fromId != null) {
                putExtra("fromId", item.fromId)
            }

            // The first not-interested tag is passed on as a channel to explore
            val notInterestedTags = item.notInterestTags
            if (notInterestedTags?.isNotEmpty() == true) {
                // The new Channel takes only id, name and image from the tag.
                val notInterestChannel = Channel().apply {
                    val tag: NewsTag = notInterestedTags[0]
                    id = tag.id
                    name = tag.name
                    image = tag.image
                }
                putExtra("explore_channel", notInterestChannel)
            }

            // isEmpty treats null and empty alike, so the log action is added only when it has
            // text.
            if (!TextUtils.isEmpty(item.downgradeAction)) {
                putExtra("log_downgrade_action", item.downgradeAction)
            }
        }

        return i
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        // A null or empty URL does nothing, so the url!! calls below always see a non-null value.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uri = Uri.parse(url)
        // Links on this host are not opened directly. Instead a RedirectCheckRunnable is posted
        // with a delay to the main thread handler.
        if (uri.host == "share.portal.example") {
            MainThreadHandler.postDelay(RedirectCheckRunnable(url!!, context))
        } else {
            // NBRouter.find decides whether an in-app route exists, and otherwise the URL opens in
            // the web activity.
            if (NBRouter.find(uri) != null) {
                NBRouter.launch(context, uri)
            } else {
                context.startActivity(
                    NBWebActivity.createIntent(
                        NBWebActivity.WebParams.create(url!!)
                    )
                )
            }
        }
    }

    @JvmStatic
    fun startNewsIntent(
        context: Context?,
        news: News?,
        channel: Channel?,
        bundle: Bundle?,
    ): Boolean {
        // A null context or null news returns false without starting anything.
        if (context != null && news != null) {
            var intent: Intent? = null
            when (news.contentType) {
                News.ContentType.NATIVE_VIDEO, News.ContentType.SHORT_VIDEO -> {
                    // Unlike getNewsIntent, the caller's channel and bundle are passed to the
                    // target screen.
                    intent = VideoStreamActivity.getIntent(context, news, channel, bundle)
                }
                News.ContentType.UGC_SHORT_POST -> {
                    intent = UGCShortPostDetailActivity.getIntent(context, news)
                }
                News.ContentType.NATIVE_AUDIO -> {
                    intent = Intent(context, PodcastListActivity::class.java)
                    intent.putExtra("doc_id", news.docid)
                }
                News.ContentType.COMMUNITY -> {
                    intent = CommunityDetailActivity.getCommunityDetailActivityIntent(
                        context, news.docId, news.log_meta, channel, bundle
                    )
                }
                News.ContentType.NEWS, News.ContentType.CRIME_RADIO, News.ContentType.SCATTERED_POINT -> {
                    // No ChannelParams is given, so the channelid and channel_name extras are
                    // null, but the bundle still merges in.
                    intent = buildNewsDetailIntent(context, news, null, bundle);
                }
                else -> {}
            }

            // True is returned only when a screen was started.
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }
}
