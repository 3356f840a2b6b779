/*
 * Builds analytics events for video and short-drama screens and sends them through one of two
 * routes. Playback events (enter, end, failed, play, playing) read their fields from
 * VideoStreamParams or a VideoLogModel and pass them to VideoTrackHelper. Page, push, drama and
 * paywall events build a JsonObject and send it through EventRouter.logEventWithDefaults. The
 * failed, play and playing paths call calculatePlayDuration(false) before they read playDuration.
 * The end path reports the value the model already holds.
 */
package com.renteto.feature.video.trackevent

import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.video.stream.VideoStreamParams
import json.JsonParams
import app.util.JsonUtils
import app.source.SourcePage
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import java.util.HashMap

object ReportUtils {

    @JvmField
    val sLogVideoElapsed = HashMap<String, Long>()

    @JvmStatic
    fun logEnterVideo(params: VideoStreamParams) {
        // Nothing is logged unless both an action source and a news item are present.
        if (params.actionSource == null) {
            return
        }

        val news = params.news ?: return

        // srcType, dtype and tags are fixed at 0, -1 and null for this entry point. Channel id and
        // name become null when no channel is set.
        VideoTrackHelper.reportEnterVideo(
            news,
            docid = news.docid,
            channelId = params.channel?.id,
            srcDocId = null,
            pushId = params.pushId,
            actionSrc = params.actionSource!!,
            meta = news.log_meta,
            srcType = 0,
            tags = null,
            channelName = params.channel?.name,
            pushSrc = params.pushSrc,
            dtype = -1,
            ctx = news.ctx,
            from = params.from,
            pushStyle = params.pushStyle,
            commentId = params.feedCommentId
        )
    }

    @JvmStatic
    fun logVideoEnd(logModel: VideoLogModel, actionSrc: SourcePage?, playStyle: String?) {
        val news = logModel.news

        // Progress is sent as progressInt / 100, so 45 becomes 0.45. Duration is narrowed to Int
        // and the list index is widened to Long. The timestamp is the wall-clock time of this
        // call, and ctx falls back to "" when news is null.
        VideoTrackHelper.reportVideoEnd(
            news,
            logModel.docId,
            logModel.channelId,
            logModel.channelName,
            actionSrc,
            logModel.meta,
            logModel.playDuration,
            logModel.loadTime,
            0L,
            null,
            logModel.pushSrc,
            dtype = -1,
            ctx = news?.ctx ?: "",
            duration = logModel.duration.toInt(),
            progress = logModel.progressInt / 100f,
            position = logModel.indexInList.toLong(),
            timestamp = System.currentTimeMillis(),
            reason = logModel.reason,
            isPlay = logModel.isPlay,
            pushId = logModel.pushId,
            playStyle = playStyle,
            dramaType = logModel.dramaType,
            dramaId = logModel.dramaId,
            dramaChapterId = logModel.dramaChapterId
        )
    }

    @JvmStatic
    fun logVideoFailed(logModel: VideoLogModel, actionSrc: SourcePage?, reason: String?) {
        // The parameter is shadowed by a var so that a null from the caller can fall back to the
        // model's own reason.
        var reason: String? = reason
        val news = logModel.news

        reason = reason ?: logModel.reason
        // Refreshes playDuration on the model before it is copied into the event.
        logModel.calculatePlayDuration(false)
        // Arguments are mostly positional, so their order must match reportVideoFailed. Here
        // pushId comes before pushSrc, and there is no playStyle or drama fields.
        VideoTrackHelper.reportVideoFailed(
            news,
            logModel.docId,
            logModel.channelId,
            logModel.channelName,
            actionSrc,
            logModel.meta,
            logModel.playDuration,
            logModel.loadTime,
            0L,
            null,
            logModel.pushId,
            logModel.pushSrc,
            -1,
            ctx = news?.ctx ?: "",
            logModel.duration.toInt(),
            logModel.progressInt / 100f,
            logModel.indexInList.toLong(),
            System.currentTimeMillis(),
            reason,
            logModel.isPlay
        )
    }

    @JvmStatic
    fun logVideoPage(
        currentNews: News,
        params: VideoStreamParams
    ) {
        // mediaId is added only when mediaInfo exists. Source Page and Channel Name are left out
        // when the source or channel is absent.
        val eventProperty = JsonObject()
        eventProperty.addProperty("docid", currentNews.docId)
        currentNews.mediaInfo?.let {
            eventProperty.addProperty("mediaId", it.mediaId)
        }
        eventProperty.addProperty("ctype", currentNews.cType)
        eventProperty.addProperty("mp_source_type", currentNews.mpSourceType)
        eventProperty.addProperty("condition", currentNews.internalTag)
        params.actionSource?.let { eventProperty.addProperty("Source Page", it.displayName) }
        params.channel?.let { eventProperty.addProperty("Channel Name", it.name) }
        EventRouter.logEventWithDefaults(TrackingEvent2.VIDEO_PAGE, eventProperty)
    }

    @JvmStatic
    fun logVideoPlay(logModel: VideoLogModel, actionSrc: SourcePage?, playStyle: String?) {
        val news: News? = logModel.news
        logModel.calculatePlayDuration(false)
        // Positional order for reportVideoPlay: pushSrc comes before dtype, and pushId follows
        // isPlay, then playStyle and the drama fields.
        VideoTrackHelper.reportVideoPlay(
            news,
            logModel.docId,
            logModel.channelId,
            logModel.channelName,
            actionSrc,
            logModel.meta,
            logModel.playDuration,
            logModel.loadTime,
            0L,
            null,
            logModel.pushSrc,
            -1,
            news?.ctx?: "",
            logModel.duration.toInt(),
            logModel.progressInt / 100f,
            logModel.indexInList.toLong(),
            System.currentTimeMillis(),
            logModel.reason,
            logModel.isPlay,
            logModel.pushId,
            playStyle,
            logModel.dramaType,
            logModel.dramaId,
            logModel.dramaChapterId,
        )
    }

    @JvmStatic
    fun logVideoPlaying(logModel: VideoLogModel, actionSrc: SourcePage?, playStyle: String?) {
        val news: News? = logModel.news
        logModel.calculatePlayDuration(false)
        // Unlike reportVideoPlay, this call passes pushId before pushSrc, and playStyle directly
        // follows isPlay.
        VideoTrackHelper.reportVideoPlaying(
            news,
            logModel.docId,
            logModel.channelId,
            logModel.channelName,
            actionSrc,
            logModel.meta,
            logModel.playDuration,
            logModel.loadTime,
            0L,
            null,
            logModel.pushId,
            logModel.pushSrc,
            -1,
            news?.ctx?: "",
            logModel.duration.toInt(),
            logModel.progressInt / 100f,
            logModel.indexInList.toLong(),
            System.currentTimeMillis(),
            logModel.reason,
            logModel.isPlay,
            playStyle,
            logModel.dramaType,
            logModel.dramaId,
            logModel.dramaChapterId,
        )
    }

    /**
     * Events built with JsonParams may treat null values differently from those added through
     * addStringProperty; keep each field on the helper it uses now.
     */
    fun logClickDramaExplore(source: String?, type: String?, dramaId: String?) {
        // source and type are given to JsonParams.create as key/value pairs. drama_id is added
        // afterwards through the string helper.
        val eventProperty = JsonParams.create(
            "source", source,
            "type", type
        )
        JsonUtils.addStringProperty(eventProperty, "drama_id", dramaId)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_DRAMA_EXPLORE, eventProperty)
    }

    fun logClickDramaPopup(
        source: String?,
        type: String?,
        actionSrc: String,
        dramaId: String?,
        docId: String?
    ) {
        // Every field, including the non-null actionSrc, goes through addStringProperty.
        val eventProperty = JsonObject()
        JsonUtils.addStringProperty(eventProperty, "source", source)
        JsonUtils.addStringProperty(eventProperty, "type", type)
        JsonUtils.addStringProperty(eventProperty, "action_src", actionSrc)
        JsonUtils.addStringProperty(eventProperty, "drama_id", dramaId)
        JsonUtils.addStringProperty(eventProperty, "doc_id", docId)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_EPISODE_POPUP, eventProperty)
    }

    fun logClickEpisodeSelection(dramaId: String?, chapterId: Int?) {
        val eventProperty = JsonObject()
        JsonUtils.addStringProperty(eventProperty, "drama_id", dramaId)
        // chapter_id is stored as a number and is left out entirely when null.
        chapterId?.let {
            eventProperty.addProperty("chapter_id", it)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_EPISODE_SELECTION, eventProperty)
    }

    fun logClickExitDrama(dramaId: String?, chapterId: Int?) {
        // Same property shape as logClickEpisodeSelection, sent as a different event.
        val eventProperty = JsonObject()
        JsonUtils.addStringProperty(eventProperty, "drama_id", dramaId)
        chapterId?.let {
            eventProperty.addProperty("chapter_id", it)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_EXIT_DRAMA, eventProperty)
    }

    fun logClickNextDramaEpisode(
        type: String?,
        dramaId: String?,
        docId: String?,
        text: String?
    ) {
        // type and drama_id are set through JsonParams; doc_id and text go through
        // addStringProperty.
        val eventProperty = JsonParams.create(
            "type", type,
            "drama_id", dramaId
        )
        JsonUtils.addStringProperty(eventProperty, "doc_id", docId)
        JsonUtils.addStringProperty(eventProperty, "text", text)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_NEXT_DRAMA_EPISODE, eventProperty)
    }

    fun logClickPaywallClose(dramaId: String?) {
        // The only property is drama_id.
        val eventProperty = JsonObject()
        JsonUtils.addStringProperty(eventProperty, "drama_id", dramaId)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_PAYWALL_CLOSE, eventProperty)
    }

    fun logClickPaywallNavigateApp(
        dramaId: String?,
        source: String? = null,
    ) {
        // source defaults to null when the caller leaves it out.
        val eventProperty = JsonParams.create(
            "drama_id", dramaId,
            "source", source,
        )
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_PAYWALL_NAVIGATE_APP, eventProperty)
    }

    fun logImmersiveDrama(dramaId: String?, chapterIds: List<Int?>, timeElapsed: Long) {
        val eventProperty = JsonObject()
        JsonUtils.addStringProperty(eventProperty, "drama_id", dramaId)
        // Integer division truncates, so 2500 ms is reported as 2 seconds.
        eventProperty.addProperty("time_elapsed_in_sec", timeElapsed / 1000)
        // The ids are joined with commas, and a null element appears as the text null, so [1,
        // null, 3] gives "1,null,3". An empty list gives an empty string.
        eventProperty.addProperty("chapter_watched", chapterIds.joinToString(","))
        EventRouter.logEventWithDefaults(TrackingEvent2.IMMERSIVE_DRAMA, eventProperty)
    }

    fun logPaywallImpression(dramaId: String?, source: String? = null) {
        // Same properties as logClickPaywallNavigateApp, logged as an impression.
        val eventProperty = JsonParams.create(
            "drama_id", dramaId,
            "source", source,
        )
        EventRouter.logEventWithDefaults(TrackingEvent2.PAYWALL_IMPRESSION, eventProperty)
    }

    fun logVideoPush(data: PushData?, news: News, actionSrc: SourcePage?) {
        // Without push data, nothing is logged.
        if (data == null) {
            return
        }


        // The source page name falls back to a fixed label when no action source is given.
        val pageName = actionSrc?.displayName ?: "Push Notification"

        val eventProperty = JsonObject()
        eventProperty.addProperty("docid", data.rid)
        eventProperty.addProperty("type", data.rtype)
        eventProperty.addProperty("Push Req Context", data.reqContext)
        eventProperty.addProperty("Push Source", data.source)
        eventProperty.addProperty("Session Reason", "push")
        eventProperty.addProperty("Source Page", pageName)
        // Categories are written as one bracketed string, for example [a,b], and left out when
        // null.
        news.categories?.let {
            eventProperty.addProperty("categories", it.joinToString(",", "[", "]"))
        }
        // Unlike logVideoPage, mediaId is always written; Gson stores a null value as JSON null.
        eventProperty.addProperty("mediaId", news.mediaInfo?.mediaId)
        eventProperty.addProperty("mp_source_type",news.mpSourceType)
        eventProperty.addProperty("View Type", "VideoStreamView")
        EventRouter.logEventWithDefaults(TrackingEvent2.PUSH_CLICK_PUSH_VIDEO, eventProperty)
    }
}
