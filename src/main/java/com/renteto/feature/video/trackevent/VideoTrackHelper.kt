/*
 * Builds analytics payloads for the video screens and the creator prompt flows, then hands them
 * off for logging. The playback reports fill an ArticleParams with article and push context and
 * turn it into a JsonObject with buildArticle. They then append timing, position and count fields
 * and queue the event through TaskScheduler.scheduleEvent. The prompt and onboarding reports skip
 * ArticleParams and pass a small JsonObject straight to EventRouter.logEventWithDefaults. Each
 * call builds a fresh payload from its own arguments, and no payload is shared between calls.
 */
package com.renteto.feature.video.trackevent

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.video.stream.VideoStreamParams
import ads.events.ArticleEventParams
import ads.events.EventReporterBase.addStringProperty
import app.logging.TaskScheduler
import app.source.SourcePage
import kotlin.math.ceil

object VideoTrackHelper: ArticleEventParams() {

    /**
     * Reports opening a video page. Unlike the playback reports, style comes from the caller's
     * pushStyle rather than -1, viewType comes from the news item, and the count fields are
     * appended only when news is non-null.
     */
    fun reportEnterVideo(
        news: News?,
        docid: String?,
        channelId: String?,
        srcDocId: String?,
        pushId: String?,
        actionSrc: SourcePage?,
        meta: String?,
        srcType: Int,
        tags: List<String>?,
        channelName: String?,
        pushSrc: String?,
        dtype: Int,
        ctx: String?,
        from: String?,
        pushStyle: Int,
        commentId: String? = null
    ) {
        val builder = ArticleParams()
        builder.docid = docid
        builder.viewType = news?.viewType?.value
        builder.channelId = channelId
        builder.srcDocId = srcDocId
        builder.pushId = pushId
        builder.actionSrc = actionSrc
        builder.meta = meta
        builder.srcType = srcType
        builder.tags = tags
        builder.channelName = channelName
        builder.pushSrc = pushSrc
        builder.dtype = dtype
        builder.ctx = ctx
        builder.style = pushStyle
        // Fields added after this call go on the built JsonObject, not on the ArticleParams.
        // Gson's addProperty replaces a member that already has the same key, so a later key here
        // overrides a same-named one from buildArticle.
        val data = buildArticle(builder)
        news?.let {
            appendSomeCountsFromNews(data, it)
        }
        // commentId defaults to null, so callers that do not open on a comment can leave it out.
        addStringProperty(data, "source_from", from)
        addStringProperty(data, "comment_id", commentId)
        TaskScheduler.scheduleEvent(TrackingEvent2.ENTER_VIDEO, data)
    }

    /**
     * Reports a playback failure with the same timing fields as the play, end and playing reports.
     * Unlike them it also records the news item's videoFile, and it takes no play style or drama
     * arguments.
     */
    fun reportVideoFailed(
        news: News?,
        docid: String?,
        channelId: String?,
        channelName: String?,
        actionSrc: SourcePage?,
        meta: String?,
        timeElapsed: Long,
        loadTime: Long,
        videoStartTime: Long,
        subChannelName: String?,
        pushId: String?,
        pushSrc: String?,
        dtype: Int,
        ctx: String?,
        duration: Int,
        progress: Float,
        position: Long,
        timestamp: Long,
        reason: String?,
        isPlay: Boolean
    ) {
        val builder = ArticleParams()
        builder.docid = docid
        builder.channelId = channelId
        builder.channelName = channelName
        builder.actionSrc = actionSrc
        builder.meta = meta
        builder.subChannelName = subChannelName
        builder.pushId = pushId
        builder.pushSrc = pushSrc
        builder.dtype = dtype
        builder.ctx = ctx
        // style is fixed at -1 in every playback report (failed, play, end and playing) instead of
        // taking a caller value.
        builder.style = -1
        val data = buildArticle(builder)
        // Converts milliseconds to whole seconds, rounding up: 1500 gives ceil(1.5) = 2, 2000
        // gives 2, and 1 gives 1. Any nonzero elapsed time therefore reports at least one second,
        // and 0 stays 0.
        data.addProperty("timeElapsed", ceil(timeElapsed.toDouble() / 1000).toLong())
        data.addProperty("loadTimeMs", loadTime)
        data.addProperty("videoStartTimeMs", videoStartTime)
        // Integer division truncates here: a duration of 2999 gives 2, and any value under 1000
        // gives 0.
        data.addProperty("duration", duration / 1000)
        data.addProperty("progress", progress)
        data.addProperty("position", position)
        data.addProperty("videoFile", news?.videoFile)
        data.addProperty("timestamp", timestamp)
        // The caller's isPlay flag is stored under the key isLoadSuccess.
        data.addProperty("isLoadSuccess", isPlay)
        addStringProperty(data, "reason", reason)
        // The same loadTime value is written again, so the payload carries it under both
        // loadTimeMs and videoLoadDuration.
        data.addProperty("videoLoadDuration", loadTime)
        // news is passed here even when it is null, unlike in reportEnterVideo, which guards this
        // call with let.
        appendSomeCountsFromNews(data, news)
        TaskScheduler.scheduleEvent(TrackingEvent2.VIDEO_FAILED, data)
    }

    /**
     * Reports the start of playback. The payload matches the failure report minus videoFile, plus
     * play style and drama fields. reportVideoEnd and reportVideoPlaying build the identical
     * payload and differ only in the event type. Their parameter order differs: here pushId
     * follows isPlay, so check positional calls when switching between them.
     */
    fun reportVideoPlay(
        news: News?,
        docid: String?,
        channelId: String?,
        channelName: String?,
        actionSrc: SourcePage?,
        meta: String?,
        timeElapsed: Long,
        loadTime: Long,
        videoStartTime: Long,
        subChannelName: String?,
        pushSrc: String?,
        dtype: Int,
        ctx: String?,
        duration: Int,
        progress: Float,
        position: Long,
        timestamp: Long,
        reason: String?,
        isPlay: Boolean,
        pushId: String?,
        playStyle: String?,
        dramaType: String?,
        dramaId: String?,
        dramaChapterId: Int?
    ) {
        val builder = ArticleParams()
        builder.docid = docid
        builder.channelId = channelId
        builder.channelName = channelName
        builder.actionSrc = actionSrc
        builder.meta = meta
        builder.subChannelName = subChannelName
        builder.pushSrc = pushSrc
        builder.pushId = pushId
        builder.dtype = dtype
        builder.ctx = ctx
        builder.style = -1
        // Every builder field is set before this point because buildArticle reads the builder only
        // once; a field assigned to the builder afterwards would not reach the payload.
        val data = buildArticle(builder)
        data.addProperty("timeElapsed", ceil(timeElapsed.toDouble() / 1000).toLong())
        data.addProperty("loadTimeMs", loadTime)
        data.addProperty("videoStartTimeMs", videoStartTime)
        data.addProperty("duration", duration / 1000)
        data.addProperty("progress", progress)
        data.addProperty("position", position)
        data.addProperty("timestamp", timestamp)
        data.addProperty("isLoadSuccess", isPlay)
        addStringProperty(data, "reason", reason)
        data.addProperty("videoLoadDuration", loadTime)
        addStringProperty(data, "play_style", playStyle)
        addStringProperty(data, "drama_type", dramaType)
        addStringProperty(data, "drama_id", dramaId)
        // drama_chapter_id is added only when a non-null chapter id is passed. When the caller
        // passes null, the key is left out of the payload rather than being written as null.
        dramaChapterId?.let {
            data.addProperty("drama_chapter_id", it)
        }
        appendSomeCountsFromNews(data, news)
        TaskScheduler.scheduleEvent(TrackingEvent2.VIDEO_PLAY, data)
    }

    /**
     * Reports the end of playback with exactly the field set of reportVideoPlay, sent as
     * VIDEO_END. The builder fields are assigned in a different order, which has no effect because
     * all of them are set before buildArticle runs.
     */
    fun reportVideoEnd(
        news: News?,
        docid: String?,
        channelId: String?,
        channelName: String?,
        actionSrc: SourcePage?,
        meta: String?,
        timeElapsed: Long,
        loadTime: Long,
        videoStartTime: Long,
        subChannelName: String?,
        pushSrc: String?,
        dtype: Int,
        ctx: String?,
        duration: Int,
        progress: Float,
        position: Long,
        timestamp: Long,
        reason: String?,
        isPlay: Boolean,
        pushId: String?,
        playStyle: String?,
        dramaType: String?,
        dramaId: String?,
        dramaChapterId: Int?
    ) {
        val builder = ArticleParams()
        builder.docid = docid
        builder.channelId = channelId
        builder.channelName = channelName
        builder.actionSrc = actionSrc
        builder.meta = meta
        builder.subChannelName = subChannelName
        builder.dtype = dtype
        builder.ctx = ctx
        builder.style = -1
        builder.pushId = pushId
        builder.pushSrc = pushSrc
        val data = buildArticle(builder)
        data.addProperty("timeElapsed", ceil(timeElapsed.toDouble() / 1000).toLong())
        data.addProperty("loadTimeMs", loadTime)
        data.addProperty("videoStartTimeMs", videoStartTime)
        data.addProperty("duration", duration / 1000)
        data.addProperty("progress", progress)
        data.addProperty("position", position)
        data.addProperty("timestamp", timestamp)
        data.addProperty("isLoadSuccess", isPlay)
        addStringProperty(data, "reason", reason)
        data.addProperty("videoLoadDuration", loadTime)
        addStringProperty(data, "play_style", playStyle)
        addStringProperty(data, "drama_type", dramaType)
        addStringProperty(data, "drama_id", dramaId)
        dramaChapterId?.let {
            data.addProperty("drama_chapter_id", it)
        }
        appendSomeCountsFromNews(data, news)
        TaskScheduler.scheduleEvent(TrackingEvent2.VIDEO_END, data)
    }

    /**
     * Reports ongoing playback with the same payload as reportVideoPlay, sent as VIDEO_PLAYING. In
     * this signature pushId comes before pushSrc, as in reportVideoFailed, so positional arguments
     * do not line up with reportVideoPlay or reportVideoEnd.
     */
    fun reportVideoPlaying(
        news: News?,
        docid: String?,
        channelId: String?,
        channelName: String?,
        actionSrc: SourcePage?,
        meta: String?,
        timeElapsed: Long,
        loadTime: Long,
        videoStartTime: Long,
        subChannelName: String?,
        pushId: String?,
        pushSrc: String?,
        dtype: Int,
        ctx: String?,
        duration: Int,
        progress: Float,
        position: Long,
        timestamp: Long,
        reason: String?,
        isPlay: Boolean,
        playStyle: String?,
        dramaType: String?,
        dramaId: String?,
        dramaChapterId: Int?
    ) {
        val builder = ArticleParams()
        builder.docid = docid
        builder.channelId = channelId
        builder.channelName = channelName
        builder.actionSrc = actionSrc
        builder.meta = meta
        builder.subChannelName = subChannelName
        builder.pushId = pushId
        builder.pushSrc = pushSrc
        builder.dtype = dtype
        builder.ctx = ctx
        builder.style = -1
        val data = buildArticle(builder)
        data.addProperty("timeElapsed", ceil(timeElapsed.toDouble() / 1000).toLong())
        data.addProperty("loadTimeMs", loadTime)
        data.addProperty("videoStartTimeMs", videoStartTime)
        data.addProperty("duration", duration / 1000)
        data.addProperty("progress", progress)
        data.addProperty("position", position)
        data.addProperty("timestamp", timestamp)
        data.addProperty("isLoadSuccess", isPlay)
        addStringProperty(data, "reason", reason)
        data.addProperty("videoLoadDuration", loadTime)
        addStringProperty(data, "play_style", playStyle)
        addStringProperty(data, "drama_type", dramaType)
        addStringProperty(data, "drama_id", dramaId)
        dramaChapterId?.let {
            data.addProperty("drama_chapter_id", it)
        }
        appendSomeCountsFromNews(data, news)
        TaskScheduler.scheduleEvent(TrackingEvent2.VIDEO_PLAYING, data)
    }

    /**
     * Reports a tap on a video. All article context is read from VideoStreamParams instead of
     * separate arguments, dtype and style are fixed at -1, and elapsed time is the only timing
     * value the caller supplies.
     */
    fun reportVideoClick(
        params: VideoStreamParams,
        timeElapsed: Long,
        reason: String?
    ) {
        val articleParams = ArticleParams()
        articleParams.docid = params.docId
        articleParams.channelId = params.channel?.id
        articleParams.meta = params.news?.log_meta
        articleParams.dtype = -1
        articleParams.ctx = params.news?.ctx
        articleParams.style = -1
        // Falls back to NATIVE_VIDEO when the stream params carry no action source.
        articleParams.actionSrc = params.actionSource ?: SourcePage.NATIVE_VIDEO
        articleParams.viewType = News.ViewType.getValue(params.news?.viewType)
        val data = buildArticle(articleParams)
        // This uses truncating Long division rather than the ceil used by the playback reports:
        // 1500 ms gives 1 here but 2 there.
        data.addProperty("timeElapsed", timeElapsed / 1000)
        // videoStartTimeMs is always 0 for a click.
        data.addProperty("videoStartTimeMs", 0)
        appendSomeCountsFromNews(data, params.news)
        // The channel id appears twice in the payload: once through the builder's channelId and
        // once here as srcChannelid.
        addStringProperty(data, "srcChannelid", params.channel?.id)
        addStringProperty(data, "srcChannelName", params.channel?.name)
        addStringProperty(data, "subChannelId", params.subChannel?.id)
        addStringProperty(data, "subChannelName", params.subChannel?.name)
        addStringProperty(data, "reason", reason)
        addStringProperty(data, "pushSrc", params.pushSrc)
        addStringProperty(data, "push_id", params.pushId)
        TaskScheduler.scheduleEvent(TrackingEvent2.ClICK_VIDEO, data)
    }

    /**
     * This and the UGC reports below bypass TaskScheduler and send through
     * EventRouter.logEventWithDefaults. Their payloads contain only their own arguments, with no
     * ArticleParams context.
     */
    fun reportCheckPrompt(promptId: String, docId: String, src: String) {
        val data = JsonObject()
        addStringProperty(data, "prompt_id", promptId)
        addStringProperty(data, "doc_id", docId)
        addStringProperty(data, "src", src)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_CHECK_PROMPT, data)
    }

    /**
     * promptId is optional, so a creator flow that was not started from a prompt can omit it.
     */
    fun reportNewCreator(src: String, promptId: String? = null) {
        val data = JsonObject()
        addStringProperty(data, "source", src)
        addStringProperty(data, "prompt_id", promptId)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_NEW_CREATOR, data)
    }

    fun reportCreateFromPrompt(promptId: String) {
        val data = JsonObject()
        addStringProperty(data, "prompt_id", promptId)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_CREATE_FROM_PROMPT, data)
    }

    fun reportCarouselCreateVideo() {
        // Sends the event with an empty payload; only the event type carries information.
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_CAROUSEL_CREATE_VIDEO, JsonObject())
    }

    fun reportEnterPrompt(promptId: String, src: String) {
        val data = JsonObject()
        addStringProperty(data, "prompt_id", promptId)
        addStringProperty(data, "src", src)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_ENTER_PROMPT, data)
    }

    fun reportVideoOnboardingSlides(rank: Int, page: Int) {
        val data = JsonObject()
        // rank and page are added as numeric properties, not strings.
        data.addProperty("rank", rank)
        data.addProperty("page", page)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_SHOW_VIDEO_ONBOARDING_SLIDES, data)
    }
}
