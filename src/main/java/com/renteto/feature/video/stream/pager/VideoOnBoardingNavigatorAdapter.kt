package com.renteto.feature.video.stream.pager

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.work3.DisplayUtils
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter
import indicator.PagerIndicator
import titleview.CommonPagerTitleView
import pager.PagerTitleView

/**
 * One dot per onboarding slide: the current slide's dot is white, the others gray; a tap on a
 * dot reports its index.
 */
class VideoOnBoardingNavigatorAdapter : NavigatorAdapter() {
    private var count = 0

    fun setCount(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    override fun getCount(): Int = count

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val size = DisplayUtils.dpToPx(8)
        val dot = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GRAY)
        }
        val dotView = View(context).apply { background = dot }
        val content = FrameLayout(context).apply {
            addView(dotView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }
        val titleView = CommonPagerTitleView(context).apply {
            setContentView(content)
            setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    dot.setColor(Color.WHITE)
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    dot.setColor(Color.GRAY)
                }

                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                }

                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                }
            })
        }
        titleView.setOnClickListener {
            onItemClickListener?.onItemClick(index)
        }
        return titleView
    }

    /**
     * The dots themselves show the selection, so no indicator is drawn.
     */
    override fun getIndicator(context: Context?): PagerIndicator? {
        return null
    }
}
