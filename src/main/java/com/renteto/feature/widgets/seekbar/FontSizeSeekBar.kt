/*
 * Wraps an inflated SeekBar and draws a bold letter A over a tick at each step, one step per entry
 * of a string-array attribute. The letters grow from left to right. Attributes are read before
 * inflation because the array size sets the seek bar's max. onDraw paints the letters on the
 * layout's own canvas and colours the one at the current progress red. Touches anywhere on the
 * layout are forwarded to the seek bar.
 */
package com.renteto.feature.widgets.seekbar

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.SeekBar
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R

class FontSizeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val barContext: Context
    private var progress = 0
    private var defaultTick: Drawable? = null
    private var markData: List<String> = ArrayList()
    private lateinit var seekBar: SeekBar

    init {
        barContext = context
        setWillNotDraw(false)
        if (attrs != null) {
            // Must run before the layout init, which reads markData; without attrs markData stays
            // an empty list.
            init(attrs)
        }
        init(context)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val ta = barContext.obtainStyledAttributes(
            attrs, R.styleable.FontSizeSeekBar
        )
        // Styleable entries are read by raw position: index 2 holds the string-array resource and
        // index 3 the starting progress.
        val markId = ta.getResourceId(2, 0)
        markData = if (markId == 0) {
            ArrayList()
        } else {
            listOf(*resources.getStringArray(markId))
        }
        // The progress is read with getInt, so the attribute value is used as a plain
        // integer index.
        progress = ta.getInt(3, 0)
        defaultTick = ContextCompat.getDrawable(context, R.drawable.ic_oval_16dp)
        ta.recycle()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init(context: Context) {
        val content = LayoutInflater.from(context).inflate(R.layout.layout_font_size_seek_bar, this)
        seekBar = content.findViewById<SeekBar>(R.id.font_size_seek_bar)
        // There is one step per mark, so five marks give max 4 and positions 0 to 4.
        seekBar.max = markData.size - 1
        seekBar.progress = progress
        // Forward touches on the whole layout to the seek bar, pinned to its vertical center
        content.setOnTouchListener { _, event ->
            val e = MotionEvent.obtain(
                event.downTime, event.eventTime,
                event.action, event.x, (seekBar.height / 2).toFloat(), event.metaState
            )
            seekBar.onTouchEvent(e)
        }
    }

    private fun drawTickMarks(canvas: Canvas) {
        if (defaultTick == null || CollectionUtils.isEmpty(this.markData)) {
            return
        }
        val max = seekBar.max
        // With two or fewer marks (max 1 or less), no ticks or letters are drawn.
        if (max <= 1) {
            return
        }
        setDrawableBounds(defaultTick)
        val w: Int = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        // Step spacing across the track inside the seek bar's padding: a 500 px track with max 4
        // gives 125 px.
        val gap: Float = w.toFloat() / max
        val count: Int = canvas.save()
        // Moves the origin to the track's left end, at the seek bar's vertical center measured up
        // from the layout's bottom padding.
        canvas.translate(
            seekBar.paddingLeft.toFloat(),
            height.toFloat() - paddingBottom.toFloat() - seekBar.height / 2f
        )
        val paint = TextPaint()
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        for (i in 0..max) {
            defaultTick?.draw(canvas)
            val scale: Float
            // Scale is picked by the step's 1-based position; the second step and any step past
            // the sixth fall to 1.
            when (i + 1) {
                1 -> {
                    scale = 0.9f
                }

                3 -> {
                    scale = 1.2f
                }

                4 -> {
                    scale = 1.4f
                }

                5 -> {
                    scale = 1.7f
                }

                6 -> {
                    scale = 2.0f
                }

                else -> {
                    scale = 1f
                }
            }
            // The base size is 14 sp, so the fourth step (scale 1.4) gets 19.6 sp.
            paint.textSize = 14 * scale * resources.displayMetrics.scaledDensity
            paint.color =
                ContextCompat.getColor(barContext, if (i == seekBar.progress) R.color.red_regular else R.color.grey_dark)
            val textWidth = paint.measureText("A")
            // Shifts left to center the letter and raises it a third of the seek bar's height
            // above the tick; the next line undoes this before moving one gap right.
            canvas.translate(-textWidth / 2, (-seekBar.height / 3).toFloat())
            canvas.drawText("A", 0f, 0f, paint)
            canvas.translate(textWidth / 2, (seekBar.height / 3).toFloat())
            canvas.translate(gap, 0f)
        }
        // Restores the save taken before the first translate, so the canvas leaves this method
        // untransformed.
        canvas.restoreToCount(count)
    }

    private fun setDrawableBounds(drawable: Drawable?) {
        if (drawable == null) return
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Centers the drawable on the current origin; a drawable with no intrinsic size (-1) gets
        // a 2 px square from -1 to 1.
        val offsetX: Int = if (w >= 0) w / 2 else 1
        val offsetY: Int = if (h >= 0) h / 2 else 1
        drawable.setBounds(-offsetX, -offsetY, offsetX, offsetY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTickMarks(canvas)
    }

    override fun setEnabled(enabled: Boolean) {
        // Forwards only to the inner SeekBar; the layout's own enabled flag is not changed.
        seekBar.isEnabled = enabled
    }

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        seekBar.setOnSeekBarChangeListener(listener)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        seekBar.progress = progress
        // Redraws so the red letter follows the new progress, since onDraw reads seekBar.progress.
        invalidate()
    }
}
