/*
 * Draws one rounded segment per page across the padded width, like a progress bar. Segments up to
 * and including the current position use the white paint and the rest use white_80. Each setter
 * stores its value and invalidates; nothing is drawn while the count is zero or less.
 */
package com.renteto.feature.video.stream.ads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.renteto.R

class MultiImageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // State
    private var mCount: Int = 0
    private var mPosition: Int = 0

    // Paints
    private val mPaintUnselected = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val color = context.getColor(R.color.white_80)
        this.color = color
    }
    private val mPaintSelected = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val color = context.getColor(R.color.white)
        this.color = color
    }

    /**
     * Default gap is 4 dp converted to pixels; setGapWidth takes pixels directly.
     */
    private var mGapWidth = (4 * resources.displayMetrics.density).toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mCount <= 0) return
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom

        // Equal-width pill segments separated by gaps
        val segmentWidth = (width - (mCount - 1) * mGapWidth) / mCount
        // Half the height as corner radius gives the segments round pill ends.
        val radius = (height).toFloat() / 2

        for (i in 0 until mCount) {
            val left = (paddingLeft + i * (segmentWidth + mGapWidth)).toFloat()
            val top = paddingTop.toFloat()
            val right = left + segmentWidth
            val bottom = (top + height)
            // Filled up to the position, so position 1 of 3 fills the first two segments.
            val paint = if (i <= mPosition) mPaintSelected else mPaintUnselected
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)
        }
    }

    fun setCount(count: Int) {
        this.mCount = count
        invalidate()
    }

    fun setPosition(position: Int) {
        this.mPosition = position
        invalidate()
    }

    fun setGapWidth(gapWidth: Int) {
        this.mGapWidth = gapWidth
        invalidate()
    }
}
