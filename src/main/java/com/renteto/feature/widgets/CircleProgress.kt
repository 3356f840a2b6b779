package com.renteto.feature.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/** A determinate progress drawn as a ring: a faint full circle and an arc for the part done. */
class CircleProgress @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.DKGRAY
        strokeCap = Paint.Cap.ROUND
    }
    private val bounds = RectF()

    init {
        isIndeterminate = false
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = minOf(width, height) / 10f
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawOval(bounds, trackPaint)
        val sweep = if (max > 0) 360f * progress / max else 0f
        canvas.drawArc(bounds, -90f, sweep, false, progressPaint)
    }
}
