/*
 * Builds a pager tab title made of a centered text label and an optional red dot in the top-end
 * corner, inside a FrameLayout. The pager drives selection through the PagerTitleView callbacks,
 * which only toggle the label's selected state. The selector color resource then shows the change.
 * Enter and leave progress are ignored, so the tab switches styles at once instead of animating.
 * Callers toggle the dot and set an optional 16dp left icon on the label.
 */
package com.renteto.feature.home.tab.channel.navigator

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import pager.PagerTitleView
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.R
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat

class ChannelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PagerTitleView {

    val titleView: NBUIFontTextView
    private val redDotView: View

    init {
        // The 4dp side padding on the container gives the corner dot room beside the label's own
        // 12dp horizontal padding.
        setPadding(DisplayUtils.dp(4), 0, DisplayUtils.dp(4), 0)

        titleView = NBUIFontTextView(context).apply {
            textSize = 12F
            gravity = Gravity.CENTER
            includeFontPadding = false
            setFont(context.getString(R.string.font_sfprodisplay_semibold))
            // A ColorStateList is used so the color follows titleView.isSelected, which onSelected
            // and onDeselected set.
            setTextColor(context.getColorStateList(R.color.nb_channel_title_color_selector))

            val paddingVertical = DisplayUtils.dp(7)
            val paddingHorizontal = DisplayUtils.dp(12)
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
        addView(titleView)

        // The dot is 10dp square, anchored at top-end with a 2dp top margin. It starts GONE, so it
        // takes no space until showRedDot is called.
        redDotView = View(context).apply {
            val dpSize = DisplayUtils.dp(10)
            layoutParams =
                LayoutParams(dpSize, dpSize, Gravity.TOP or Gravity.END).apply {
                    topMargin = DisplayUtils.dp(2)
                    marginEnd = DisplayUtils.dp(0)
                }
            setBackgroundResource(R.drawable.dot_tag_red_12dp)
            visibility = GONE
        }
        addView(redDotView)
    }

    fun showRedDot() {
        redDotView.visibility = VISIBLE
    }

    fun hideRedDot() {
        redDotView.visibility = View.GONE
    }

    // PagerTitleView

    override fun onSelected(index: Int, totalCount: Int) {
        titleView.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleView.isSelected = false
    }

    /**
     * onLeave and onEnter are left empty, so scroll progress does not blend the colors. Only the
     * selected flag changes the look.
     */
    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
    }

    fun setDrawableLeft(resId: Int) {
        // A resId of 0 clears all four compound drawables, not only the left one.
        if (resId == 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return
        }
        val drawable: Drawable? = ContextCompat.getDrawable(titleView.context, resId)?.apply {
            // setCompoundDrawables uses the drawable's own bounds, so they must be set here.
            // Without them the icon would not get the 16dp by 16dp size.
            setBounds(0, 0, DisplayUtils.dp(16), DisplayUtils.dp(16))
        }
        // If getDrawable returns null, the left slot is cleared, yet the 2dp drawable padding is
        // still applied.
        titleView.setCompoundDrawables(drawable, null, null, null)
        titleView.compoundDrawablePadding = DisplayUtils.dp(2)
    }
}
