/*
 * Text view that applies a font chosen through FontUtils and a small letter spacing. Its text size
 * either follows FontSettings.fontScale or stays fixed, as a styled attribute decides.
 */
package com.renteto.android.compo.view.textview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.colors.Styleables
import app.util.FontSettings
import fonts.FontUtils

open class NBUIFontTextView : AppCompatTextView {
    private var scalable = true
    protected var supportFullFontScale: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val font = FontUtils.getFontName(context, attrs, defStyleAttr)
        font?.let { setFont(it) }
        letterSpacing = LETTER_SPACING
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleables.fontTextView,
            defStyleAttr, 0
        )
        typedArray?.let {
            scalable = it.getBoolean(
                2,
                true
            )
            supportFullFontScale = it.getBoolean(
                0,
                false
            )
            typedArray.recycle()
        }
        // Converts the pixel size back to sp. For example, 42 px at scaledDensity 3 gives 14.
        val baseSize = getTextSize() / resources.displayMetrics.scaledDensity
        val scaledFontSize = baseSize * FontSettings.fontScale
        // Non-scalable text is set in dip, so the system font scale does not change it. Scalable
        // text goes through setTextSize(Float), which uses sp, so 14 with fontScale 1.1 becomes
        // 15.4 sp.
        if (!scalable) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseSize)
        } else {
            textSize = scaledFontSize
        }
    }

    open fun setFont(fontPath: String) {
        val tf = FontUtils.getTypeface(resources, fontPath)
        // A null typeface leaves the current typeface in place.
        if (tf != null) {
            this.typeface = tf
        }
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
    }

    companion object {
        private const val LETTER_SPACING = 0.01f
    }
}
