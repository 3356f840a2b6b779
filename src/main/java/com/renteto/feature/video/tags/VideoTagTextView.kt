/*
 * Styles a text view as a tag chip when it is built: tag background drawable, white medium-font
 * 14sp text and fixed padding on all sides. setTag puts the string into the view's text and
 * returns the view, so calls can be chained.
 */
package com.renteto.feature.video.tags

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat

class VideoTagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NBUIFontTextView(context, attrs) {

    init {
        background = ContextCompat.getDrawable(context, R.drawable.shape_tag_background)
        setTextColor(context.getColor(R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setFont(context.getString(R.string.font_medium))
        setPadding(PADDING_HORIZONTAL, PADDING_VERTICAL, PADDING_HORIZONTAL, PADDING_VERTICAL)
    }

    /**
     * A String argument picks this overload over View.setTag(Object), so it changes the displayed
     * text, not the view's tag object.
     */
    fun setTag(tag: String) = apply {
        text = tag
    }

    companion object {
        /**
         * Both values are computed once, when the companion object is first used, and every
         * instance shares them.
         */
        private val PADDING_HORIZONTAL = DisplayUtils.dp(12)
        private val PADDING_VERTICAL = DisplayUtils.dp(8)
    }
}
