/*
 * Builds a feed preview player that plays a clip. Once playback is between five seconds from the
 * start and five seconds before the end, it pauses the clip once and shows a keep-watching area in
 * place of the usual controls. The base player drives setProgress. isPause records that the pause
 * already happened, so later ticks inside that window do not pause again, and leaving the window
 * clears it.
 */
package com.renteto.feature.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.feature.video.NBPlayerView

open class InfeedPlayerView : NBPlayerView {

    var tvVideoDuration: TextView? = null
    var isKeepWatchingAreaShow = false
    var isPause = false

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
        // With duration 60000 the window runs from 5000 to 54999. A duration of 10000 or less
        // leaves the window empty, so the clip is never paused.
        if (position in 5000L..<duration - 5000L) {
            if (!isPause) {
                mediaInterface?.pause()
                onStatePause()
                isPause = true
            }
            updateKeepWatchingUiShow(true)
        } else {
            isPause = false
            updateKeepWatchingUiShow(false)
        }
    }

    private fun updateKeepWatchingUiShow(showKeepWatchingUi: Boolean) {
        if (showKeepWatchingUi) {
            vgKeepWatchingArea?.visibility = View.VISIBLE
            isKeepWatchingAreaShow = true
            setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE,View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
        } else {
            vgKeepWatchingArea?.visibility = View.GONE
            isKeepWatchingAreaShow = false
        }
    }
}
