/*
 * Builds a button that inflates a shadowed layout holding a text view and styles it once from XML
 * attributes. The constructor reads horizontal padding, a size step, an enabled flag, a style step
 * and a label. It then applies the height, corner radius, text size, background colours and text
 * colour. Afterwards, `setText`, `setBtnClickable` and `setOnClickListener` adjust the button, and
 * click listeners go to the inner layout rather than to this frame.
 */
package com.renteto.android.compo.viewgroup.framelayout

import app.work3.DisplayUtils

import app.colors.Styleables

import androidx.core.content.ContextCompat

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renteto.android.compo.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout

class NBUIButton2(
    context: Context,
    val attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    val defStyleAttr: Int = 0

    /**
     * Read from attribute index 0 in `init`, defaulting to true when the attribute is absent.
     */
    private var btnClickable = true

    private val btnLayout: NBUIShadowLayout
    private val textTv: NBUIFontTextView

    init {
        LayoutInflater.from(context).inflate(2131559363, this)
        btnLayout = findViewById(R.id.layout)
        textTv = findViewById(R.id.text_tv)
        // Attribute indices read below are 1 padding, 2 size, 0 clickable, 3 style and 4 text;
        // with no attributes set, every read falls back to its default.
        val typedArray = getContext()?.obtainStyledAttributes(attrs, Styleables.NBUIButton2, 0, 0)
        if (typedArray != null) {
            val padding = typedArray.getDimensionPixelSize(1, 0)
            // A positive padding switches width to WRAP_CONTENT and pads only left and right, so
            // 12px gives the text 12px each side. A padding of 0 keeps the inflated width.
            if (padding > 0) {
                btnLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                btnLayout.setPadding(padding, 0, padding, 0)
            }
            // Size attribute: 0 = 48dp, 1 = 32dp, anything else = 24dp
            when (typedArray.getInt(2, 0)) {
                0 -> {
                    btnLayout.layoutParams.height = DisplayUtils.dpToPx(48)
                    btnLayout.setCornerRadius(DisplayUtils.dpToPx(8))
                    setTextTvSize(16f)
                }
                1 -> {
                    btnLayout.layoutParams.height = DisplayUtils.dpToPx(32)
                    btnLayout.setCornerRadius(DisplayUtils.dpToPx(8))
                    setTextTvSize(13f)
                }
                else -> {
                    btnLayout.layoutParams.height = DisplayUtils.dpToPx(24)
                    btnLayout.setCornerRadius(DisplayUtils.dpToPx(6))
                    setTextTvSize(12f)
                }
            }
            // Must be read before the style block, because the text and stroke colours chosen
            // there depend on it.
            btnClickable = typedArray.getBoolean(0, true)
            // Style attribute: 0 and 1 are filled styles, anything else is outlined
            when (typedArray.getInt(3, 0)) {
                0 -> {
                    btnLayout.setLayoutBackground(ContextCompat.getColor(getContext(), 2131101032))
                    btnLayout.setLayoutBackgroundTrue(ContextCompat.getColor(getContext(), 2131101034))
                    btnLayout.setLayoutBackgroundClickFalse(ContextCompat.getColor(getContext(), 2131101030))
                    textTv.setTextColor(ContextCompat.getColor(getContext(), if (btnClickable)  2131101033 else 2131101031))
                }
                1 -> {
                    btnLayout.setLayoutBackground(ContextCompat.getColor(getContext(), 2131101037))
                    btnLayout.setLayoutBackgroundTrue(ContextCompat.getColor(getContext(), 2131101039))
                    btnLayout.setLayoutBackgroundClickFalse(ContextCompat.getColor(getContext(), 2131101035))
                    textTv.setTextColor(ContextCompat.getColor(getContext(), if (btnClickable)  2131101038 else 2131101036))
                }
                else -> {
                    // This branch adds a 1dp stroke and sets no click-false background, unlike the
                    // other two styles.
                    btnLayout.setLayoutBackground(ContextCompat.getColor(getContext(), 2131101043))
                    btnLayout.setLayoutBackgroundTrue(ContextCompat.getColor(getContext(), 2131101046))
                    btnLayout.setStrokeWidth(DisplayUtils.dpToPx(1))
                    btnLayout.setStrokeColor(if (btnClickable) ContextCompat.getColor(getContext(), 2131101044)
                    else ContextCompat.getColor(getContext(), 2131101041))
                    textTv.setTextColor(ContextCompat.getColor(getContext(), if (btnClickable)2131101045 else 2131101042))
                }
            }
            val text = typedArray.getString(4)
            // A missing text attribute leaves the inflated layout's own text in place.
            if (text != null) {
                textTv.text = text
            }
            // Applied after styling so the shadow layout's pressed and disabled handling matches
            // the colours just set.
            btnLayout.isClickable = btnClickable
            // Recycled only after every attribute read above, since reading from a recycled array
            // fails.
            typedArray.recycle()
        }
    }

    /**
     * Sizes are in sp, so the label scales with the user's font-size setting.
     */
    private fun setTextTvSize(sp: Float) {
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    /**
     * Only stores the flag and schedules a redraw; the colours and `btnLayout.isClickable` set in
     * `init` are not re-applied here.
     */
    fun setBtnClickable(isClickable: Boolean) {
        btnClickable = isClickable
        postInvalidate()
    }

    /**
     * Routes clicks to the inner layout, so taps on this frame outside that layout do not reach
     * the listener.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        btnLayout.setOnClickListener(l)
    }

    fun setText(text: CharSequence) {
        textTv.text = text
    }

}
