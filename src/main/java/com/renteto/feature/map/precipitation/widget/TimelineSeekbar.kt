package com.renteto.feature.map.precipitation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The radar timeline: a seek bar over the frames' times with a mark at the frame of the current
 * time; its listener hears moves and the start and end of a drag.
 */
class TimelineSeekbar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context!!, attrs, defStyleAttr) {

    interface OnChangeListener {
        fun onProgressChanged(seekbar: TimelineSeekbar?, progress: Int, fromUser: Boolean)
        fun onTrackingTouchStart(seekbar: TimelineSeekbar?)
        fun onTrackingTouchFinish(seekbar: TimelineSeekbar?)
    }

    private var curTimeIndex = -1
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The frame of the current time, marked on the track (-1: none). */
    fun setCurTimeIndex(index: Int) {
        curTimeIndex = index
        invalidate()
    }

    fun setOnChangeListener(listener: OnChangeListener?) {
        setOnSeekBarChangeListener(if (listener == null) null else object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener.onProgressChanged(this@TimelineSeekbar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                listener.onTrackingTouchStart(this@TimelineSeekbar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener.onTrackingTouchFinish(this@TimelineSeekbar)
            }
        })
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (curTimeIndex < 0 || max <= 0) {
            return
        }
        val trackWidth = width - paddingLeft - paddingRight
        val x = paddingLeft + trackWidth * curTimeIndex / max.toFloat()
        markPaint.color = currentTextColor()
        canvas.drawCircle(x, height / 2f, height / 8f, markPaint)
    }

    private fun currentTextColor(): Int = thumbTintList?.defaultColor ?: android.graphics.Color.DKGRAY
}
