/*
 * Routes taps on a card's comment and share buttons to the matching screen. onCommentClick picks a
 * launch path from the news item's content type and, for plain news, from a remote config flag.
 * onShareClick fills in the item's share data and opens the share screen. Both return at once on a
 * null item, and the two private helpers only turn the caller's source page into the value passed
 * along.
 */
package com.renteto.feature.widgets.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.source.SourcePage
import app.navigation.ActivityResultRouter
import app.news.routing.NewsIntents
import events.EventLogger
import flags.AdFeatureFlag
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.Card
import com.renteto.data.channel.Channel
import com.renteto.feature.comment.PopCommentListActivity
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.share.ShareAppActivity
import androidx.core.app.ActivityOptionsCompat
import config.RemoteConfig

object CardBottomHelper {
    fun onCommentClick(ctx: Context, news: News?, actionSrc: SourcePage?, channel: Channel?, isAdd: Boolean) {
        if (news == null) {
            return
        }
        // Only the three listed content types open anything; any other type does nothing.
        when (news.contentType) {
            // With the flag on, plain news opens the article itself, with options asking it to
            // scroll to the comments; with the flag off, it opens the comment screen like user
            // posts do.
            News.ContentType.NEWS -> if (RemoteConfig.isEnabled(AdFeatureFlag.LAUNCH_TO_DOC_COMMENT.key, AdFeatureFlag.LAUNCH_TO_DOC_COMMENT.defaultValue)) {
                GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
                val options = Bundle()
                // The source here is always the reaction channel, not actionSrc, and a null
                // channel puts null id and name entries into the options.
                options.putSerializable("action_source", SourcePage.REACTION_CHANNEL)
                options.putString("channelid", channel?.id)
                options.putString("channel_name", channel?.name)
                options.putBoolean("scroll_to_comment", true)
                NewsIntents.startNewsIntent(ctx, news, channel, options)
            } else {
                val intent = IntentBuilder.buildComment(getCommentSource(news.contentType, actionSrc), news, isAdd, null)
                ctx.startActivity(intent)
            }
            News.ContentType.NATIVE_VIDEO -> {
                val intent = PopCommentListActivity
                        .getLaunchIntent(ctx, news)
                        .putExtra("launch_add_comment", isAdd)
                        .putExtra("actionSrc", "popup_comment")
                val requestCode = ActivityOptionsCompat.makeCustomAnimation(ctx, 2130772049, 0)
                // The comment screen's result is not used.
                ActivityResultRouter.INSTANCE.startForResult(ctx, intent, requestCode, { _, _ -> })
            }
            News.ContentType.MP_UGC -> {
                val intent = IntentBuilder.buildComment(getCommentSource(news.contentType, actionSrc), news, isAdd, null)
                ctx.startActivity(intent)
            }
            else -> Unit
        }
    }

    fun onShareClick(ctx: Context, news: News?, actionSrc: SourcePage?) {
        if (news == null) return
        val intent = Intent(ctx, ShareAppActivity::class.java)
        val shareData = news.shareData.apply {
            sourcePage = "RecyclerListFragment"
            channelId = news.channelId
            actionButton = "cardBottom"
            // With no source page given, actionSrc becomes an empty string rather than null.
            this.actionSrc = getShareSource(news.card, actionSrc)?.value.orEmpty()
        }
        intent.putExtra("shareData", shareData)
        intent.putExtra("sourcePage", "RecyclerListFragment")
        EventLogger.logShareButton("Long Press", news.docid, shareData.tag, shareData)
        // Only an Activity can start for a result and override its transition, so any other
        // context falls back to a plain start with no result.
        if (ctx is Activity) {
            ctx.startActivityForResult(intent, HomeActivity.REQUEST_CODE_SHARE)
            ctx.overridePendingTransition(2130772049, 2130772058)
        } else {
            ctx.startActivity(intent)
        }
    }

    /**
     * Ignores the content type and yields the fallback's value, or null when there is no fallback.
     */
    private fun getCommentSource(contentType: News.ContentType, fallback: SourcePage?): String? {
        return fallback?.value
    }

    /**
     * Ignores the card and hands back the fallback unchanged.
     */
    private fun getShareSource(card: Card?, fallback: SourcePage?): SourcePage? {
        return fallback
    }
}
