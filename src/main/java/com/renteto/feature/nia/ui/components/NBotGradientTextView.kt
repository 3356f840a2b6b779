/*
 * Paints its text with a horizontal three-color gradient spanning the view's width. The gradient
 * is rebuilt on each size change and set as the paint shader before every draw.
 */
package com.renteto.feature.nia.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import com.renteto.android.compo.view.textview.NBUIFontTextView

class NBotGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NBUIFontTextView(context, attrs) {

    /**
     * Stays null until the first onSizeChanged, so earlier draws get no shader.
     */
    private var gradient: LinearGradient? = null

    public override fun onDraw(canvas: Canvas) {
        paint.shader = gradient
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Null positions spread the colors evenly and CLAMP extends the end colors; at width 300
        // the middle color sits at x=150.
        gradient = LinearGradient(
            0f, 0f, width.toFloat(), 0f, intArrayOf(
                -0x460097,
                -0xb45d01,
                -0x426305
            ), null, Shader.TileMode.CLAMP
        )
    }
}
