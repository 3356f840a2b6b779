/*
 * Supplies the tab title views for a navigator strip of video authors: one tab per
 * LocalVideoCard.AuthorInfo, plus an optional trailing "view more" tab. setData stores the list
 * and the hasMore flag, then notifies observers. getCount and getTitleView read that state, so
 * setData must run before any title view is requested. Each tab changes its text colour and
 * background on selection, and every tab passes its clicks to onItemClickListener by index.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ImageTextFrameBinding2
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter
import com.renteto.data.card.LocalVideoCard
import androidx.core.content.ContextCompat
import fonts.FontUtils
import indicator.PagerIndicator
import titleview.CommonPagerTitleView
import pager.PagerTitleView

class LocalVideoNavigatorAdapter : NavigatorAdapter() {
    /**
     * Null until setData runs; getCount reports 0 for null, but getTitleView dereferences it with
     * !!.
     */
    private var mAuthorList: List<LocalVideoCard.AuthorInfo>? = null

    /**
     * When true, one extra tab past the last author is counted and rendered as the "view more"
     * tab.
     */
    private var hasMore = false

    /**
     * Example: three authors with hasMore true give 4, and index 3 becomes the "view more" tab;
     * with hasMore false the count is 3.
     */
    override fun getCount(): Int {
        return when {
            mAuthorList == null -> 0
            hasMore -> mAuthorList!!.size + 1
            else -> mAuthorList!!.size
        }
    }

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val binding = ImageTextFrameBinding2.inflate(LayoutInflater.from(context))
        // Any index at or past the list size is the "view more" tab, which exists only when
        // hasMore added it to the count.
        if (index >= mAuthorList!!.size) {
            binding.label.setText(R.string.view_more_text)
            // The "view more" label keeps the medium font in both states; only its colour and
            // background change on selection.
            binding.label.typeface = FontUtils.getTypeface(
                context.resources,
                context.resources.getString(R.string.nb_ui_font_medium)
            )
            // This tab shows text only, with no author picture.
            binding.icon.visibility = View.GONE
            val commonPagerTitleView = CommonPagerTitleView(context).apply {
                setContentView(binding.root)
                setOnPagerTitleChangeListener(object: CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        binding.label.setTextColor(ContextCompat.getColor(context, R.color.nb_ui_dark_100))
                        binding.contentLayout.setBackgroundResource(R.drawable.ui_author_item_active_bg)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        binding.label.setTextColor(ContextCompat.getColor(context, R.color.nb_ui_dark_90))
                        binding.contentLayout.setBackgroundResource(R.drawable.ui_author_item_bg)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                })
            }
            // The click reports the tab index, so a listener can recognise the "view more" tab by
            // an index equal to the author count.
            commonPagerTitleView.setOnClickListener {
                onItemClickListener?.onItemClick(index)
            }
            return commonPagerTitleView
        }
        val info = mAuthorList!![index]
        binding.label.text = info.name + " "
        binding.icon.loadImage(0, 0, info.icon)
        binding.icon.visibility = View.VISIBLE
        val commonPagerTitleView = CommonPagerTitleView(context).apply {
            setContentView(binding.root)
            setOnPagerTitleChangeListener(object: CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    binding.label.setTextColor(ContextCompat.getColor(context, R.color.nb_ui_dark_100))
                    // Author tabs switch to the bold font when selected and back to medium when
                    // deselected, unlike the "view more" tab.
                    binding.label.typeface = FontUtils.getTypeface(
                        context.resources,
                        context.resources.getString(R.string.nb_ui_font_bold)
                    )
                    binding.contentLayout.setBackgroundResource(R.drawable.ui_author_item_active_bg)
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    binding.label.setTextColor(ContextCompat.getColor(context, R.color.nb_ui_dark_90))
                    binding.label.typeface = FontUtils.getTypeface(
                        context.resources,
                        context.resources.getString(R.string.nb_ui_font_medium)
                    )
                    binding.contentLayout.setBackgroundResource(R.drawable.ui_author_item_bg)
                }

                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                }

                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                }
            })
        }
        commonPagerTitleView.setOnClickListener {
            onItemClickListener?.onItemClick(index)
        }
        return commonPagerTitleView
    }

    /**
     * No indicator is supplied, so selection is shown only by each title view's colour and
     * background.
     */
    override fun getIndicator(context: Context?): PagerIndicator? {
        return null
    }

    /**
     * Replaces the whole list and flag together, then notifies so the count and title views are
     * rebuilt from the new data.
     */
    fun setData(list: List<LocalVideoCard.AuthorInfo>, hasMore: Boolean) {
        mAuthorList = list
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

}
