package com.renteto.feature.video.fullscreen

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import com.renteto.data.News
import com.renteto.feature.video.stream.StreamPlayerView

/**
 * The stream player for landscape full screen: when a video ends it counts down and moves on to
 * the next one, unless it is the last item; its option layout is rebuilt for the full-screen
 * structure.
 */
class FullscreenStreamPlayerView : StreamPlayerView {
    private var isLast = false
    private var news: News? = null
    private var nextVideoCountDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setUpWithNews(news: News, position: Int, needViewInFullScreenSource: Boolean) {
        this.news = news
        super.setUpWithNews(news, position, needViewInFullScreenSource)
    }

    fun isLastItem(isLast: Boolean) {
        this.isLast = isLast
    }

    fun replaceOptionLayout(isFullScreenStructure: Boolean) {
        news?.let { setUpNewsOptionInFullScreen(it, isFullScreenStructure) }
    }

    override fun onStateAutoComplete() {
        if (isLast) {
            super.onStateAutoComplete()
            return
        }
        stopNextVideoCountDownTimer()
        nextVideoCountDownTimer = object : CountDownTimer(NEXT_VIDEO_COUNT_DOWN_MS, NEXT_VIDEO_COUNT_DOWN_MS) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                nextVideoCountDownTimer = null
                onSkipToNextVideo()
            }
        }.start()
    }

    fun stopNextVideoCountDownTimer() {
        nextVideoCountDownTimer?.cancel()
        nextVideoCountDownTimer = null
    }

    override fun onDetachedFromWindow() {
        stopNextVideoCountDownTimer()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val NEXT_VIDEO_COUNT_DOWN_MS = 3000L
    }
}
