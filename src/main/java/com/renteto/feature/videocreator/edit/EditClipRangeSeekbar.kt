/*
 * Restyles a CrystalRangeSeekbar for clip trimming. The selected range is drawn as a rounded
 * outline spanning the full view height, and both thumbs are drawn from bitmaps at their rect's
 * left edge, centred vertically. Thumb drawables are turned into bitmaps through BitmapUtils.
 */
package com.renteto.feature.videocreator.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import bitmap.BitmapUtils
import app.work3.DisplayUtils
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

class EditClipRangeSeekbar : CrystalRangeSeekbar {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun drawHighlightBar(canvas: Canvas, paint: Paint, rect: RectF) {
        val radius = 6 * DisplayUtils.f()
        // The given rect's top and bottom are overwritten in place, so the outline spans the whole
        // view height.
        rect.let {
            it.top = 0f
            it.bottom = height.toFloat()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2 * DisplayUtils.f()
            canvas.drawRoundRect(it, radius, radius, paint)
            // Puts the passed-in paint back to fill style, so it does not stay stroked for later
            // drawing.
            paint.style = Paint.Style.FILL
        }
    }

    override fun drawLeftThumbWithImage(
        canvas: Canvas,
        paint: Paint,
        rect: RectF,
        image: Bitmap
    ) {
        // The thumb is centred vertically; for example, height 100 and thumbHeight 60 give a top
        // of 20.
        canvas.drawBitmap(image, rect.left, ((height - thumbHeight) / 2).toFloat(), paint)
    }

    override fun drawRightThumbWithImage(
        canvas: Canvas,
        paint: Paint,
        rect: RectF,
        image: Bitmap
    ) {
        // Mirrors the left thumb: x comes from rect.left, and the vertical position ignores
        // rect.top.
        canvas.drawBitmap(image, rect.left, ((height - thumbHeight) / 2).toFloat(), paint)
    }

    /**
     * A null drawable yields null without calling BitmapUtils.
     */
    override fun getBitmap(drawable: Drawable?): Bitmap? {
        drawable?.let {
            return BitmapUtils.drawableToBitmap(it)
        }
        return null
    }

}
