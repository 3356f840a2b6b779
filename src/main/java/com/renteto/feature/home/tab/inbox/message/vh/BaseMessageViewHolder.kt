/*
 * Provides a base row holder for message lists that puts a date header above a row when its
 * formatted date differs from the row before it. Subclasses bind their data through setData, and
 * hideDateDivider switches the header off for later showDateDivider calls. A layout lacking the
 * divider views never shows a header.
 */
package com.renteto.feature.home.tab.inbox.message.vh

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.Message
import app.util.TimeFormatter

abstract class BaseMessageViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views may be null, and if either is missing showDateDivider returns without touching
     * the row.
     */
    private val dividerArea: View? = itemView.findViewById(R.id.divider_area)
    private val dividerText: TextView? = itemView.findViewById(R.id.divider_date)
    private var hideDivider: Boolean = false

    abstract fun setData(data: T, position: Int)

    fun hideDateDivider(hide: Boolean) {
        hideDivider = hide
    }

    fun showDateDivider(list: List<Message>, position: Int) {
        if (hideDivider) return
        val dateDividerArea = dividerArea ?: return
        val dateDividerTV = dividerText ?: return
        val context: Context = itemView.context
        val message = list[position] ?: return
        // Headers are chosen by comparing this text with the previous row's, so both calls must
        // use the same style and four-day span.
        val currentDate: CharSequence? =
            TimeFormatter.formatRelativeDate(message.date, context, TimeFormatter.TimeFormatStyle.DEFAULT, DateUtils.DAY_IN_MILLIS * 4)
        // The first row always gets a header, even when its text is null.
        if (position == 0) {
            dateDividerArea.visibility = View.VISIBLE
            dateDividerTV.text = currentDate
        } else {
            val prevDate: CharSequence? =
                TimeFormatter.formatRelativeDate(list[position - 1]?.date, context, TimeFormatter.TimeFormatStyle.DEFAULT, DateUtils.DAY_IN_MILLIS * 4)
            // Rows formatting to the same text share one header, so for example two messages
            // giving equal text show it only at the earlier position.
            if (!TextUtils.isEmpty(currentDate) && currentDate != prevDate) {
                dateDividerArea.visibility = View.VISIBLE
                dateDividerTV.text = currentDate
            } else {
                dateDividerArea.visibility = View.GONE
                // The text is cleared as well because the holder is reused for other positions.
                dateDividerTV.text = null
            }
        }
        // Swallow touches on the divider
        dateDividerArea.setOnTouchListener { _, _ -> true }
    }
}
