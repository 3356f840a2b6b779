/*
 * Tracks the user's chosen reaction for each document id and applies choices and cancellations to
 * the local News counts right away. It sends each change to the server and notifies registered
 * listeners. clickEmoji is the main entry point: it cancels any existing choice first, then adds
 * the new one unless the same emoji or the thumb view was clicked. A remote config flag picks the
 * server path for each call, either a protobuf call on an IO coroutine or the older API object.
 * Thumb-up changes are also passed to ThumbsManager.
 */
package com.renteto.feature.comment.emoji

import com.google.gson.JsonObject
import com.renteto.api.NBProtobufService
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.comment.emoji.api.AddEmojiApi
import com.renteto.feature.comment.emoji.api.CancelEmojiApi
import com.renteto.feature.comment.emoji.bean.EmojiBean
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.comment.emoji.listener.OnEmojiChangedListener
import com.renteto.feature.ugc.ThumbsManager

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import ads.events.NewsEventReporter
import flags.AdFeatureFlag
import config.RemoteConfig
import app.ads.EventParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EmojiManager {
    /**
     * Maps docId to the selected emoji for the life of the process; it is seeded from history and
     * changed by clicks and cancels.
     */
    private val mSelectedCache = HashMap<String, NBEmoji>()
    /**
     * Each listener is told after every clickEmoji outcome that changes state.
     */
    private var mEmojiChangedListeners = arrayListOf<OnEmojiChangedListener>()
    /**
     * The six offered reactions in display order, exposed to Java as a field.
     */
    @JvmField
    val emojiArray: ArrayList<NBEmoji> =
        arrayListOf(
            NBEmoji.THUMB_UP,
            NBEmoji.LOVE,
            NBEmoji.LAUGH,
            NBEmoji.WOW,
            NBEmoji.SAD,
            NBEmoji.ANGRY
        )

    @JvmStatic
    fun addOnEmojiChangedListener(listener: OnEmojiChangedListener) {
        mEmojiChangedListeners.add(listener)
    }

    @JvmStatic
    fun clickEmoji(
        news: News?,
        newSelectedEmoji: NBEmoji?,
        isClickThumbUpView: Boolean,
        extras: NBExtras?
    ): Boolean {
        // Returns false with no side effects when any input is missing.
        if (newSelectedEmoji == null || news == null || news.docId == null) return false
        // docId was checked for null on the line above.
        val docId = news.docId!!
        val selectedEmoji = getSelectedEmoji(docId)
        // An existing choice is always cancelled in full, so a document keeps at most one
        // reaction.
        if (selectedEmoji != null) {
            // remove
            cancel(news, selectedEmoji)
            NewsEventReporter.reportThumbUpFromExtras(news, false, extras, isClickThumbUpView, selectedEmoji.id)
            // 如果点击的是同一个emoji，相当于remove操作，不需要进一步add
            if (selectedEmoji.equals(newSelectedEmoji)) {
                notifyOnEmojiChangedListeners(false)
                return false
            }
            // 如果点击的是thumbView，取消之后直接返回
            if (isClickThumbUpView) {
                notifyOnEmojiChangedListeners(false)
                return false
            }
        }
        // add
        // 更新selected缓存
        updateSelectedCache(docId, newSelectedEmoji)
        // 向服务端update
        updateEmojiToServer(docId, newSelectedEmoji.id)
        // 刷新thumbUp按钮状态
        refreshThumbUpIfNeeded(news, newSelectedEmoji, true)
        // 刷新emojis计数
        updateEmojiCount(news, newSelectedEmoji, 1)
        // 通知订阅者刷新
        notifyOnEmojiChangedListeners(false)
        // A true result means a new emoji is now selected. Example: with LOVE selected, tapping
        // LAUGH in the picker cancels LOVE, adds LAUGH and returns true, while tapping LOVE again
        // only cancels and returns false.
        NewsEventReporter.reportThumbUpFromExtras(news, true, extras, isClickThumbUpView, newSelectedEmoji.id)
        return true
    }

    @JvmStatic
    fun getSelectedEmoji(docId: String): NBEmoji? {
        return mSelectedCache[docId]
    }

    /**
     * A null emoji does nothing and yields null; otherwise it returns Unit.
     */
    @JvmStatic
    fun cancel(news: News, emoji: NBEmoji?): Unit? = emoji?.let {
        // 从缓存中删除
        mSelectedCache.remove(news.docId)
        // 向服务端update
        cancelEmojiToServer(news, it)
        // 刷新thumbUp按钮状态
        refreshThumbUpIfNeeded(news, it, false)
        // 刷新emojis计数
        updateEmojiCount(news, it, -1)
    }

    /**
     * Undoes a thumb-up locally only: no server call and no listener notification.
     */
    @JvmStatic
    fun cancelThumbUpWithoutRequest(news: News) {
        // 从缓存中删除
        mSelectedCache.remove(news.docId)
        // 刷新thumbUp按钮状态
        refreshThumbUpIfNeeded(news, NBEmoji.THUMB_UP, false)
        // 刷新emojis计数
        updateEmojiCount(news, NBEmoji.THUMB_UP, -1)
    }

    // 更新本地统计数据
    private fun updateEmojiCount(news: News, emoji: NBEmoji, diff: Int) {
        // A positive diff increments a matching entry or appends a new one. For example,
        // [{LOVE,2}] plus LAUGH gives [{LOVE,2},{LAUGH,1}].
        if (diff > 0) {
            // Add Emoji
            if (news.emojis == null) {
                news.emojis = arrayListOf(
                    EmojiBean(emoji.id, diff)
                )
            } else {
                var hadEmoji = false
                news.emojis?.forEach {
                    if (it.id == emoji.id) {
                        hadEmoji = true
                        it.count = it.count + diff
                    }
                }
                if (!hadEmoji) {
                    news.emojis?.add(EmojiBean(emoji.id, diff))
                }
            }
        } else {
            // Cancel Emoji
            news.emojis?.let {
                // A count that drops to 0 or below is clamped to 0, and the entry is removed after
                // the loop instead of during the iteration.
                var currentEmoji: EmojiBean? = null
                it.forEach {
                    if (it.id == emoji.id) {
                        it.count = it.count + diff
                        if (it.count <= 0) {
                            it.count = 0
                            currentEmoji = it
                        }
                    }
                }
                currentEmoji?.let { emojiBean -> news.emojis?.remove(emojiBean) }
            }
        }
        // The total is rebuilt from the entries, so it always equals their sum; with the example
        // above it becomes 3.
        news.totalEmojiCount = 0
        news.emojis?.forEach {
            news.totalEmojiCount = news.totalEmojiCount + it.count
        }
    }

    @JvmStatic
    fun initSelectedCacheFromHistoryServer(map: Map<String, String>) {
        // Ids that NBEmoji.get cannot resolve are skipped, and existing cache keys missing from
        // the map are kept.
        map.keys.forEach {
            NBEmoji.get(map[it])?.let { nbEmoji ->
                mSelectedCache[it] = nbEmoji
            }
        }
    }

    fun updateSelectedCache(docId: String, newSelectedEmoji: NBEmoji?) {
        // Null clears the choice for the document.
        if (newSelectedEmoji == null) {
            mSelectedCache.remove(docId)
        } else {
            mSelectedCache[docId] = newSelectedEmoji
        }
    }

    private fun refreshThumbUpIfNeeded(news: News, emoji: NBEmoji?, isAdd: Boolean) {
        emoji?.let {
            // Only thumb-up reactions are mirrored to ThumbsManager.
            if (emoji.isThumbUp()) {
                ThumbsManager.doThumbsUpForEmoji(news, isAdd)
            }
        }
    }

    @JvmStatic
    fun updateEmojiToServer(docId: String, emojiId: String) {
        val flag = AdFeatureFlag.USE_PROTO_BUF_API
        // The flag is read on every call, so changing it remotely switches the path without a
        // restart. The coroutine's result is not awaited.
        if (RemoteConfig.instance.getBoolean(flag.key, flag.defaultValue)) {
            CoroutineScope(Dispatchers.IO).launch {
                NBProtobufService.service.addEmoji(docId, emojiId)
            }
        } else {
            AddEmojiApi(null).addId(emojiId, docId).dispatch()
        }
    }

    @JvmStatic
    fun cancelEmojiToServer(news: News, emoji: NBEmoji?) {
        // A null emoji sends nothing.
        emoji?.let {
            val flag = AdFeatureFlag.USE_PROTO_BUF_API
            if (RemoteConfig.instance.getBoolean(flag.key, flag.defaultValue)) {
                CoroutineScope(Dispatchers.IO).launch {
                    NBProtobufService.service.cancelEmoji(news.docId, it.id)
                }
            } else {
                CancelEmojiApi(null).addId(emoji.id, news.docId).dispatch()
            }
        }
    }

    @JvmStatic
    fun notifyOnEmojiChangedListeners(isFromApi: Boolean) {
        // The flag is passed through unchanged; the calls in this object always pass false.
        mEmojiChangedListeners.forEach {
            it.onEmojiStatusChanged(isFromApi)
        }
    }

    @JvmStatic
    fun removeOnEmojiChangedListener(listener: OnEmojiChangedListener) {
        mEmojiChangedListeners.remove(listener)
    }

    // 详情点击埋点
    @JvmStatic
    fun trackEmojiDetailClick(
        news: News,
        channelName: String?,
        source: String?,
        likeSource: String?
    ) {
        EventRouter.logEventWithDefaults(
            TrackingEvent2.REACTION_DETAIL_CLICK,
            JsonObject().apply {
                // Records the active account's user id and the reaction total at the moment of the
                // click.
                addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
                addProperty("doc_id", news.docId)
                addProperty("meta", news.log_meta)
                addProperty("srcChannelName", channelName)
                addProperty("condition", news.internalTag)
                addProperty("source_page", source)
                addProperty("like_source", likeSource)
                addProperty("total_reaction_count", news.totalEmojiCount)
            }
        )
    }

    // 列表点击埋点
    @JvmStatic
    fun trackEmojiDetailItemClick(emojiType: String?, likeSource: String?) {
        // Logs the emoji type and like source as a key-value pair list.
        EventRouter.logEventWithDefaults(
            TrackingEvent2.REACTION_DETAIL_ITEM_CLICK,
            EventParams.of("emoji_type", emojiType, "like_source", likeSource),
        )
    }
}
