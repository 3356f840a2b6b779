package settings

import app.util.PreferenceStore

/**
 * The reader's feed settings kept in the app's preferences.
 */
object FeedSettings {
    private const val KEY_AUTO_SCROLL_DISABLED = "feed_auto_scroll_disabled"

    /** True when the reader turned off the feed's scrolling on to the next card after a read. */
    @JvmStatic
    fun isAutoScrollDisabled(): Boolean = PreferenceStore.getBoolean(KEY_AUTO_SCROLL_DISABLED, false)
}
