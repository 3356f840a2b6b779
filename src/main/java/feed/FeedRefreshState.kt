package feed

/**
 * The cursor of the feed's last refresh; a pull to refresh (refresh source 1) clears it.
 */
object FeedRefreshState {
    @JvmField
    var lastRefreshCursor: String? = null
}
