/*
 * Builds a feed preview player for drama clips that lets a clip play up to a remotely configured
 * length, then pauses it and shows a keep-watching area. Every progress tick from the base player
 * compares the position with that limit, so the decision is made again on each tick rather than
 * kept in a flag.
 */
package com.renteto.feature.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.feature.video.NBPlayerView
import config.RemoteConfig

open class InfeedPlayerViewMiniDrama : NBPlayerView {

    var tvVideoDuration: TextView? = null
    var isKeepWatchingAreaShow = false

    private var vgKeepWatchingArea: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.video_infeed_preview_player

    override fun init(context: Context?) {
        playStyle = "preview_feed"
        super.init(context)
        handleAudioFocus = false
        vgKeepWatchingArea = findViewById(R.id.vg_keep_watching_area)
        vgKeepWatchingArea?.setOnClickListener {
            playerClickListener?.onClick()
        }

        tvVideoDuration = findViewById(R.id.duration)
    }

    override fun setProgress(progress: Int, position: Long, duration: Long) {
        super.setProgress(progress, position, duration)
        // The config value is multiplied by 1000 before it is compared with position, so a value
        // of 300 gives a limit of 300000.
        val videoPalyDuration = RemoteConfig.getInt(300, "android_feed_drama_preview_play_time") * 1000
        if (position > videoPalyDuration) {
            // Pausing only while playing keeps repeated ticks past the limit from pausing again,
            // while the area is still shown again on each tick.
            if (mediaInterface?.isPlaying() == true) {
                mediaInterface?.pause()
                onStatePause()
            }
            updateKeepWatchingUiShow(true)
        } else {
            updateKeepWatchingUiShow(false)
        }
    }

    private fun updateKeepWatchingUiShow(showKeepWatchingUi: Boolean) {
        if (showKeepWatchingUi) {
            vgKeepWatchingArea?.visibility = View.VISIBLE
            isKeepWatchingAreaShow = true
            // Unlike the in-feed player, this leaves the fifth control visible.
            setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE)
        } else {
            vgKeepWatchingArea?.visibility = View.GONE
            isKeepWatchingAreaShow = false
        }
    }
}
