package debounce

import config.RemoteConfig

/**
 * The time of the last accepted tap, shared by the click handlers that drop repeated taps, and the
 * remote switches those card and comment views read.
 */
object ClickDebounce {

    /**
     * Written by every handler that checks it, so each tap restarts the window.
     */
    @JvmField
    var lastClickTime: Long = 0L

    /**
     * True for a tap within 600 ms of the previous one; the tap's time is stored either way.
     */
    @JvmStatic
    val isFastClick: Boolean
        get() {
            val now = System.currentTimeMillis()
            val tooSoon = now - lastClickTime < 600L
            lastClickTime = now
            return tooSoon
        }

    /**
     * Media subscriptions: subscribe buttons, subscriber counts, premium tags.
     */
    @JvmStatic
    fun isEnabled(): Boolean = RemoteConfig.isEnabled("android_media_subscription", false)

    @JvmStatic
    fun isSubscriptionEnabled(): Boolean = isEnabled()

    /**
     * Comments sorted on the server: a comment list asks for its pages in a sort session
     * (cmts_session_id) and clears the session when it is left.
     */
    @JvmStatic
    fun isCommentSortEnabled(): Boolean = RemoteConfig.isEnabled("android_sort_all_comment", false)

    /**
     * View counts on posts and comments, with blank labels in place of empty counters.
     */
    @JvmStatic
    fun isViewCountEnabled(): Boolean = RemoteConfig.isEnabled("android_view_count", false)

    @JvmStatic
    fun isViewAreaEnabled(): Boolean = isViewCountEnabled()

    @JvmStatic
    fun isDebounced(): Boolean = isViewCountEnabled()

    @JvmStatic
    fun isPlusOneStyleEnabled(): Boolean = RemoteConfig.isEnabled("android_comment_plus_one_style", false)

    /**
     * When on, the article web view shows no JavaScript alert, confirm, prompt or unload dialogs.
     */
    @JvmStatic
    fun isActive(): Boolean = RemoteConfig.isEnabled("android_block_web_js_dialog", false)
}
