/*
 * Draws a row of tab chips, one for each ProfileTypedFeed, inside the holder's contentLayout and
 * reports taps on chips that are not selected through PostsLabelItem.Callback. setData clears the
 * layout, then for each feed it inflates a chip with getTabView, tags it with the feed's type,
 * styles it with setTabDrawable by comparing its position with index, and adds it with 5dp side
 * margins.
 */
package com.renteto.feature.profile.v1

import androidx.core.content.ContextCompat
import app.ui.binding.LayoutTwoColumnBinding
import binding.LayoutItemPostsTagImageBinding
import app.work3.DisplayUtils
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.feature.profile.ProfileTypedFeed

class PostsLabelVH(val binding: LayoutTwoColumnBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    private fun getTabView(mPostType: ProfileTypedFeed): View {
        // Inflated with a null parent, so the root's XML layout params are dropped; setData
        // supplies its own LayoutParams when adding the chip.
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_post_tag_image, null, false)
        val binding = LayoutItemPostsTagImageBinding.bind(view)
        binding.mTabIcon.setText(mPostType.title)
        return view
    }

    /**
     * Reads mTabIcon by id, so the view must come from item_post_tag_image. A selected chip gets
     * button-content text on a tab_accent background; an unselected chip gets tab_accent text on a
     * divider_strong background.
     */
    private fun setTabDrawable(view: View, selected: Boolean) {
        val mTabIcon = view.findViewById<TextView>(R.id.mTabIcon)
        if (selected) {
            mTabIcon.setTextColor(ContextCompat.getColor(view.context, R.color.content_on_button))
            mTabIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.tab_accent))
        } else {
            mTabIcon.setTextColor(ContextCompat.getColor(view.context, R.color.tab_accent))
            mTabIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(view.context, R.color.divider_strong)
            )
        }
    }

    fun setData(feedList: List<ProfileTypedFeed>, index: Int, callback: PostsLabelItem.Callback?) {
        binding.contentLayout.visibility = View.VISIBLE
        val contentLayout = binding.contentLayout
        // Tabs are rebuilt on every bind, so the highlight and listeners follow the current index.
        contentLayout.removeAllViews()
        var i = 0
        val size = feedList.size
        // An index outside 0 until size leaves every chip unselected and clickable.
        while (i < size) {
            val view = getTabView(feedList[i])
            view.tag = feedList[i].type
            setTabDrawable(view, i == index)
            // The selected chip gets no listener, so tapping the current tab does nothing.
            if (i != index) {
                // Copied into a val so each lambda keeps its own position; capturing the var i
                // would make every chip report size once the loop ends.
                val position = i
                view.setOnClickListener { callback?.onClick(position) }
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.marginStart = DisplayUtils.dpToPx(5)
            params.marginEnd = DisplayUtils.dpToPx(5)
            contentLayout.addView(view, params)
            i++
        }
    }
}
