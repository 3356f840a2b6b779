/*
 * Image view that grows while pressed and goes back to normal size when released. The growth
 * factor comes from a styled attribute.
 */
package com.renteto.android.compo.view.imageview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.colors.Styleables

class NBUIScaleImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    /**
     * The default of 1.2 applies when the attribute at index 0 is absent.
     */
    private var scaleFactor = 1.2f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.scaleImageView)
        setScaleSize(typedArray.getFloat(0, scaleFactor))
        typedArray.recycle()
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        if (pressed) {
            scaleX = scaleFactor
            scaleY = scaleFactor
        } else {
            scaleX = 1.0f
            scaleY = 1.0f
        }
    }

    /**
     * Affects only later presses. A view that is already pressed keeps its old scale until it is
     * released.
     */
    fun setScaleSize(scale: Float) {
        scaleFactor = scale
    }
}
