/*
 * Builds an inbox tab label by inflating tab_indicator into itself, with a title and a count
 * badge. Callers set the title, choose bold or normal weight, and set the unread count.
 * hasRedPoint then reports whether the last count left the badge visible.
 */
package com.renteto.feature.home.tab.inbox.news

import com.renteto.R
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.renteto.android.compo.view.textview.NBUIFontTextView

class InboxTabTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val root: View
    private val titleView: NBUIFontTextView
    private val indicatorView: NBUIFontTextView

    init {
        root = View.inflate(context, R.layout.tab_indicator, this)
        titleView = root.findViewById(R.id.title)
        indicatorView = root.findViewById(R.id.title_indicator)
    }

    /**
     * This is true only after setIndicatorCount was last called with a count above zero.
     */
    fun hasRedPoint(): Boolean = indicatorView.visibility == View.VISIBLE

    fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            titleView.setTypeface(null, Typeface.BOLD)
        } else {
            titleView.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * For a count of 3, the badge shows "3" and the title gets 24 px of right padding to make room
     * for it. For 0 or a negative count, the badge is gone and the right padding goes back to 0.
     * Top padding stays 8 px in both cases.
     */
    fun setIndicatorCount(count: Long) {
        if (count > 0) {
            indicatorView.visibility = View.VISIBLE
            indicatorView.text = "$count"
            titleView.setPadding(
                0,
                8,
                24,
                0
            )
        } else {
            titleView.setPadding(
                0, 8, 0, 0
            )
            indicatorView.visibility = View.GONE
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }
}
