/*
 * Applies thumb-up, thumb-down and emoji-driven thumb-up toggles to a News item. Each method first
 * flips the vote in GlobalDataCache and adjusts the item's up and down counts at once, then sends
 * the change to the server and replaces the counts with the server's numbers when the call
 * succeeds. The server call goes either through a Protobuf flow collected on an IO coroutine, with
 * each response handled on the main thread, or through a ThumbsUpApi or ThumbsDownApi callback; a
 * remote config flag picks the route on every call. Loading and error results are ignored, so
 * after a failure the local counts stay as they were set. Taking one side removes a prior vote on
 * the other side, and the up and down taps also send analytics and event-log records that say
 * whether the item ended up selected.
 */
package com.renteto.feature.ugc

import app.telemetry.AnalyticsTracker
import ads.events.EventReporterBase
import ads.events.NewsEventReporter
import app.push.AppState
import com.google.gson.JsonObject
import com.renteto.api.ApiResponse
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.NBProtobufService
import com.renteto.api.doc.ThumbsDownApi
import com.renteto.api.doc.ThumbsUpApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.item.NBEmoji
import app.analytics3.TrackingEvent2
import flags.AdFeatureFlag
import app.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import events.EventLogger
import config.RemoteConfig

/**
 * Holds no fields of its own: every method works on shared state in GlobalDataCache and
 * EmojiManager and changes the passed News in place, once right away and again later from the
 * server callback, so callers may see the counts change twice.
 */
object ThumbsManager {

    /**
     * True means the news has been upped.
     */
    @JvmStatic
    fun doThumbsUp(news: News, actionSrc: String?, extras: NBExtras?, listener: ThumbStateListener?): Boolean {
        // doUp here means this call removes the current reaction rather than adding an up; it
        // starts true and is cleared only when the doc is neither upped nor has a selected emoji.
        var doUp = true
        val docId = news.docid
        val docUped = GlobalDataCache.getInstance().isDocUped(docId)
        val docDowned = GlobalDataCache.getInstance().isDocDowned(docId)

        var selected = false
        // Any selected emoji, not only THUMB_UP, counts as an existing reaction, so tapping up on
        // an item that has an emoji clears the emoji instead of adding an up.
        if (!docUped) {
            if (EmojiManager.getSelectedEmoji(docId!!) != null) {
                doUp = true
            } else {
                doUp = false
            }
        } else {
            doUp = true
        }

        if (doUp) {
            GlobalDataCache.getInstance().removeFromInteraction(docId)
            // The count is lowered but never below zero: up 5 becomes 4, while up 1 or 0 both
            // become 0 because takeIf rejects results that are not positive.
            news.up = news.up.minus(1).takeIf { it > 0 } ?: 0
            EmojiManager.updateSelectedCache(docId!!, null)
        } else {
            // The flag true records the interaction as an up; doThumbsDown passes false for a
            // down.
            GlobalDataCache.getInstance().addToInteractionList(docId, true)
            selected = true
            // Switching from a down to an up takes back the down vote, so the item does not count
            // on both sides.
            if (docDowned) {
                news.down = news.down.minus(1).takeIf { it > 0 } ?: 0
            }

            news.up = news.up.plus(1)
            EmojiManager.updateSelectedCache(docId!!, NBEmoji.THUMB_UP)
        }

        // Protobuf API or the legacy API, depending on the remote flag
        val protoBufFlag = AdFeatureFlag.USE_PROTO_BUF_API
        if (RemoteConfig.isEnabled(protoBufFlag.key, protoBufFlag.defaultValue)) {
            // Copied into a val so the coroutine reads the decision as it was made here.
            val wasLiked = doUp
            CoroutineScope(Dispatchers.IO).launch {
                // Tells the server which prior vote to cancel: removing an up or emoji sends
                // "thumbsup", switching from a down sends "thumbsdown", and a fresh up sends null.
                val cancelInteractType = if (wasLiked) "thumbsup" else (if (docDowned) "thumbsdown" else null)
                NBProtobufService.service.thumbUp(docId!!, cancelInteractType).collect { response ->
                    MainScope().launch {
                        // Each response is moved to the main thread before it touches News or the
                        // listener; Loading and Error leave the local counts in place and the
                        // listener is not called.
                        when (response) {
                            is ApiResponse.Success -> {
                                // The server's counts replace the local ones; a null payload sets
                                // both up and down to 0.
                                news.up = response.data?.up ?: 0
                                news.down = response.data?.down ?: 0
                                // isUp comes from selected, the local decision, not from the
                                // response.
                                news.isUp = selected
                                GlobalDataCache.sVideoNewsMap[news.docid] = news
                                listener?.onStateChanged(news.docId, news, response.data?.up ?: 0, response.data?.down ?: 0)
                            }
                            is ApiResponse.Loading -> {}
                            is ApiResponse.Error -> {}
                        }
                    }
                }
            }
        } else {
            val thumbsUpApi = ThumbsUpApi(news, object : EasyListener() {
                override fun onAllFinish(api: BaseAPI) {
                    if (api is ThumbsUpApi && api.isSuccessful) {
                        news.up = api.upCount
                        news.down = api.downCount
                        news.isUp = selected
                        GlobalDataCache.sVideoNewsMap[news.docid] = news
                        listener?.onStateChanged(api.docid, news, api.upCount, api.downCount)
                    }
                }
            })
            // The legacy API gets the same two facts that the Protobuf route turns into
            // cancelInteractType: whether to remove the up, and whether the doc was downed.
            thumbsUpApi.setParams(docId, doUp, docDowned)
            thumbsUpApi.dispatch()
        }

        // Analytics run right after dispatch and before any server reply, so selected reflects
        // only the local decision.
        val ctype = news.contentType.toString()
        val params = JsonUtils.buildJson("docid", docId, "ctype", ctype)
        JsonUtils.putString(params, "Source Page", actionSrc)
        JsonUtils.putBoolean(params, "selected", selected)
        AnalyticsTracker.trackEvent("Article Thumb Up", params, false, false)
        NewsEventReporter.reportThumbUp(
                news, actionSrc, extras?.getPushId(), selected,
                extras?.getChannelId(), extras?.getChannelName(),
                extras?.getSubChannelId(), extras?.getSubChannelName(),
                true, null, extras?.getLikeSource()
        )
        // Marks the current profile as having a changed thumb-up count; it runs whether or not the
        // server call succeeds.
        GlobalDataCache.getInstance().setThumbUpCountChange(AppState.currentProfileId(), true)
        // Returns true only when this tap leaves the item upped; removing an up or an emoji
        // returns false.
        return selected
    }


    /**
     * True means the news has been downed.
     */
    @JvmStatic
    fun doThumbsDown(news: News, actionSrc: String?, extras: NBExtras?, listener: ThumbStateListener?): Boolean {
        // Both flags are read before the cache changes, so they describe the state before this
        // tap.
        val docId = news.docid
        val docUped = GlobalDataCache.getInstance().isDocUped(docId)
        val docDowned = GlobalDataCache.getInstance().isDocDowned(docId)

        var selected = false
        // Reads the same flag as docDowned; a down that is already there is toggled off.
        if (GlobalDataCache.getInstance().isDocDowned(docId)) {
            GlobalDataCache.getInstance().removeFromInteraction(docId)
            news.down = news.down.minus(1).takeIf { it > 0 } ?: 0
        } else {
            selected = true
            // The flag false records the interaction as a down.
            GlobalDataCache.getInstance().addToInteractionList(docId, false)
            // Switching from an up to a down takes back the up vote; the EmojiManager selection
            // cache is not touched on this path.
            if (docUped) {
                news.up = news.up.minus(1).takeIf { it > 0 } ?: 0
            }
            news.down = news.down.plus(1)
        }

        // Protobuf API or the legacy API, depending on the remote flag
        val protoBufFlag = AdFeatureFlag.USE_PROTO_BUF_API
        if (RemoteConfig.isEnabled(protoBufFlag.key, protoBufFlag.defaultValue)) {
            val localDocUped = docUped
            CoroutineScope(Dispatchers.IO).launch {
                // Switching from an up sends "thumbsup", undoing a down sends "thumbsdown", and a
                // fresh down sends null.
                val cancelInteractType = if (localDocUped) "thumbsup" else (if (docDowned) "thumbsdown" else null)
                NBProtobufService.service.thumbDown(docId!!, cancelInteractType).collect { response ->
                    MainScope().launch {
                        when (response) {
                            is ApiResponse.Success -> {
                                // A null payload gives 0 for each count, as on the up path.
                                news.up = response.data?.up?: 0
                                news.down = response.data?.down?: 0
                                // A down leaves the item without an up.
                                news.isUp = false
                                GlobalDataCache.sVideoNewsMap[news.docid] = news
                                listener?.onStateChanged(news.docId, news, response.data?.up?: 0, response.data?.down?: 0)
                            }
                            is ApiResponse.Loading -> {}
                            is ApiResponse.Error -> {}
                        }
                    }
                }
            }
        } else {
            val thumbsDownApi = ThumbsDownApi(news, object : EasyListener() {
                override fun onAllFinish(api: BaseAPI) {
                    if (api is ThumbsDownApi && api.isSuccessful) {
                        news.up = api.upCount
                        news.down = api.downCount
                        news.isUp = false
                        GlobalDataCache.sVideoNewsMap[news.docid] = news
                        listener?.onStateChanged(api.docid, news, api.upCount, api.downCount)
                    }
                }
            })
            // This legacy call takes the prior up and down flags rather than a toggle flag.
            thumbsDownApi.setParams(docId, docUped, docDowned)
            thumbsDownApi.dispatch()
        }

        val ctype = news.contentType.toString()
        val params = JsonUtils.buildJson("docid", docId, "ctype", ctype)
        JsonUtils.putString(params, "Source Page", actionSrc)
        JsonUtils.putBoolean(params, "selected", selected)
        AnalyticsTracker.trackEvent("Article Thumb Down", params, false, false)

        val pushId = extras?.getPushId()
        // This second report goes through EventLogger with ctype fixed to "news", while the
        // analytics event above uses the item's contentType.
        val actionParams = JsonObject()
        EventReporterBase.addStringProperty(actionParams, "docid", news.docid)
        EventReporterBase.addStringProperty(actionParams, "actionSrc", actionSrc)
        EventReporterBase.addStringProperty(actionParams, "meta", news.log_meta)
        actionParams.addProperty("selected", selected)
        EventReporterBase.addStringProperty(actionParams, "push_id", pushId)
        EventReporterBase.addStringProperty(actionParams, "ctype", "news")
        EventLogger.logEvent(TrackingEvent2.THUMB_DOWN_DOC, actionParams)
        // Returns true only when this tap leaves the item downed.
        return selected
    }

    /**
     * Adds or removes an up on behalf of an emoji picker: isSelected true adds an up and false
     * removes one. The caller's flag replaces the cache and EmojiManager checks that doThumbsUp
     * makes, and the emoji selection cache is not updated here.
     */
    @JvmStatic
    fun doThumbsUpForEmoji(news: News, isSelected: Boolean): Boolean {
        val docId = news.docid
        // docUped comes from the request, not from the cache: a deselect means there is an
        // existing up to cancel.
        val docUped = !isSelected
        val docDowned = GlobalDataCache.getInstance().isDocDowned(docId)
        var selected = false

        // handle up and down
        if (!isSelected) {
            GlobalDataCache.getInstance().removeFromInteraction(docId)
            // The count is lowered but never below zero, as in doThumbsUp.
            news.up = news.up.minus(1).takeIf { it > 0 } ?: 0
        } else {
            GlobalDataCache.getInstance().addToInteractionList(docId, true)
            selected = true
            if (docDowned) {
                news.down = news.down.minus(1).takeIf { it > 0 } ?: 0
            }

            news.up = news.up.plus(1)
        }

        // Protobuf API or the legacy API, depending on the remote flag
        val protoBufFlag = AdFeatureFlag.USE_PROTO_BUF_API
        if (RemoteConfig.isEnabled(protoBufFlag.key, protoBufFlag.defaultValue)) {
            CoroutineScope(Dispatchers.IO).launch {
                // Deselecting sends "thumbsup", selecting after a down sends "thumbsdown", and any
                // other case sends null.
                val cancelInteractType = if (docUped) "thumbsup" else (if (docDowned) "thumbsdown" else null)
                // Unlike the other two methods, no listener is notified.
                NBProtobufService.service.thumbUp(docId!!, cancelInteractType).collect { response ->
                    MainScope().launch {
                        when (response) {
                            is ApiResponse.Success -> {
                                news.up = response.data?.up ?: 0
                                news.down = response.data?.down ?: 0
                                news.isUp = selected
                                GlobalDataCache.sVideoNewsMap[news.docid] = news
                            }
                            is ApiResponse.Loading -> {}
                            is ApiResponse.Error -> {}
                        }
                    }
                }
            }
        } else {
            val thumbsUpApi = ThumbsUpApi(news, object : EasyListener() {
                override fun onAllFinish(api: BaseAPI) {
                    if (api is ThumbsUpApi && api.isSuccessful) {
                        news.up = api.upCount
                        news.down = api.downCount
                        news.isUp = selected
                        GlobalDataCache.sVideoNewsMap[news.docid] = news
                    }
                }
            })
            // Same argument order as doThumbsUp: docUped here plays the part that doUp plays
            // there.
            thumbsUpApi.setParams(docId, docUped, docDowned)
            thumbsUpApi.dispatch()
        }

        // The profile change flag is set even though no analytics event is sent for emoji
        // reactions.
        GlobalDataCache.getInstance().setThumbUpCountChange(AppState.currentProfileId(), true)
        // selected always equals isSelected, so the return value echoes the argument.
        return selected
    }
}
