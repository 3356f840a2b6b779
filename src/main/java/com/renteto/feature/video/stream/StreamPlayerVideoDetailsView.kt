package com.renteto.feature.video.stream

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.data.News

/**
 * The video's title under the stream player: two lines at first; a tap expands it to the full
 * text and back, and tells the player so it can dim the video behind the expanded text.
 */
class StreamPlayerVideoDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
    }
    private var expanded = false
    private var onToggle: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setupWithNews(news: News, onToggle: (Boolean) -> Unit) {
        this.onToggle = onToggle
        expanded = false
        titleView.maxLines = COLLAPSED_LINES
        titleView.text = news.title
        setOnClickListener { v -> onVideoDetailsClick(news, this, v) }
    }

    private fun toggle() {
        expanded = !expanded
        titleView.maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        onToggle?.invoke(expanded)
    }

    companion object {
        private const val COLLAPSED_LINES = 2

        @JvmStatic
        fun onVideoDetailsClick(news: News, detailsView: StreamPlayerVideoDetailsView, v: View?) {
            detailsView.toggle()
        }
    }
}
