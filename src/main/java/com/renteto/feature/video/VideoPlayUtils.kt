package com.renteto.feature.video

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.NetworkUtil

/**
 * One video plays at a time (AbsPlayerView.sCurrentPlayerView): these helpers start it, stop it
 * for a reason that goes into its end log, and pick which feed video plays by itself.
 */
object VideoPlayUtils {

    private var currentStartTime = 0L

    /**
     * Feed videos start by themselves only on Wi-Fi.
     */
    @JvmStatic
    fun autoPlayVideoInFeed(): Boolean {
        return NetworkUtil.getNetworkType() == "wifi"
    }

    @JvmStatic
    fun playVideo(playerView: AbsPlayerView) {
        playerView.startVideo()
    }

    /**
     * Stops the playing video; the reason ("scroll", "tab_change", "page_invisible", ...) is
     * logged with its end event.
     */
    @JvmStatic
    fun pauseVideo(reason: String?) {
        AbsPlayerView.releaseAllVideos(reason)
    }

    @JvmStatic
    fun onVideoStart(playerView: AbsPlayerView) {
        currentStartTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun onVideoStop(playerView: AbsPlayerView?) {
        if (playerView != null) {
            currentStartTime = 0L
        }
    }

    /**
     * Milliseconds the current video has played, 0 when none plays.
     */
    @JvmStatic
    fun getCurrentPlayTime(): Long {
        val playerView = AbsPlayerView.sCurrentPlayerView ?: return 0L
        return playerView.currentPositionWhenPlaying
    }

    /**
     * While the list scrolls, the playing video stops once less than visibleRatio of it is on screen.
     */
    @JvmStatic
    fun onScrollReleaseAllVideos(visibleRatio: Float, scrollDown: Boolean) {
        val playerView = AbsPlayerView.sCurrentPlayerView ?: return
        if (getVisibleRatio(playerView) < visibleRatio) {
            pauseVideo("scroll")
        }
    }

    /**
     * A list row that leaves the window takes its playing video with it.
     */
    @JvmStatic
    fun onChildViewDetachedFromWindow(view: View) {
        val playerView = AbsPlayerView.sCurrentPlayerView ?: return
        if (view === playerView || (view is ViewGroup && isDescendant(view, playerView))) {
            pauseVideo("scroll")
        }
    }

    /**
     * Plays the first feed video between the visible positions that is fully on screen, looking
     * from the top when scrolling down and from the bottom when scrolling up.
     */
    @JvmStatic
    fun checkViewForAutoPlay(
        listView: RecyclerView,
        adapter: RecyclerView.Adapter<*>?,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        scrollDown: Boolean
    ) {
        if (adapter == null || firstVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition) {
            return
        }
        val positions = if (scrollDown) {
            firstVisiblePosition..lastVisiblePosition
        } else {
            lastVisiblePosition downTo firstVisiblePosition
        }
        for (position in positions) {
            val itemView = listView.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            val playerView = findPlayerView(itemView) ?: continue
            if (getVisibleRatio(playerView) < 1f) {
                continue
            }
            if (playerView.mState != AbsPlayerView.STATE_PLAYING) {
                playVideo(playerView)
            }
            return
        }
    }

    private fun findPlayerView(view: View): NBPlayerView? {
        if (view is NBPlayerView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findPlayerView(view.getChildAt(i))
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    private fun isDescendant(parent: ViewGroup, view: View): Boolean {
        var current = view.parent
        while (current != null) {
            if (current === parent) {
                return true
            }
            current = current.parent
        }
        return false
    }

    private fun getVisibleRatio(view: View): Float {
        if (!view.isShown || view.height <= 0) {
            return 0f
        }
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) {
            return 0f
        }
        return rect.height().toFloat() / view.height
    }
}
