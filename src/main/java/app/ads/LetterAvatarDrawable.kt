/*
 * Draws a filled rectangle with the first letter of a name centred in white, as a placeholder
 * avatar.
 */
package app.ads

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlin.random.Random
import java.util.Locale

class LetterAvatarDrawable(name: String?, color: Int) : Drawable() {
    val fillPaint: Paint
    val textPaint: Paint
    val letter: String

    init {
        // A color of 0 counts as none given, so a random one is picked.
        var finalColor: Int? = color.takeUnless { it == 0 }

        if (finalColor == null) {
            // Pick random colors until one is dark enough for white text
            while (true) {
                val r = Random.nextInt(256)
                val g = Random.nextInt(256)
                val b = Random.nextInt(256)

                // Weighted brightness: mid-grey (128,128,128) gives 128 and is kept, while
                // (200,200,200) gives 200 and is drawn again.
                val luminance = 0.299 * r + 0.587 * g + 0.114 * b
                if (luminance < 180.0) {
                    finalColor = Color.rgb(r, g, b)
                    break
                }
            }
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = finalColor
            style = Paint.Style.FILL
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }

        // A null or empty name draws no letter, only the fill.
        letter = if (!name.isNullOrEmpty()) {
            name[0].toString().uppercase(Locale.ROOT)
        } else {
            ""
        }
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        canvas.drawRect(bounds, fillPaint)

        // The text scales with the bounds: a 100-pixel-high avatar uses 60-pixel text.
        textPaint.textSize = bounds.height() * 0.6f

        val xPos = bounds.exactCenterX()
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs sit centred vertically.
        val yPos = bounds.exactCenterY() - ((textPaint.descent() + textPaint.ascent()) / 2f)

        canvas.drawText(letter, xPos, yPos, textPaint)
    }

    /**
     * Alpha and the color filter apply to the fill only; the letter stays opaque white.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int =
        if (fillPaint.alpha == 255) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
}
