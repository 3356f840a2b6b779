/*
 * Binds one hot trending item as its own row at a given list position. A null card hides the row;
 * otherwise the row gets 16 dp padding, a title, an optional tinted label and a rank badge. The
 * click listener on the whole row opens the item the same way as the three-slot card, but logs
 * source channel instead of card.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ads.EventParams
import app.logging.TaskScheduler
import app.work3.DisplayUtils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import com.google.gson.JsonObject
import com.renteto.data.card.HotTrendingNewsItemCard
import com.renteto.feature.guide.NBRouter

class HotTrendingNewsItemCardView : NewsBaseCardView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * position is zero-based, so the badge shows position + 1; position 0 reads 1.
     */
    fun setItemData(card: HotTrendingNewsItemCard?, position: Int) {
        if (card == null) {
            visibility = GONE
            return
        }

        // Visibility is restored here because an earlier null bind may have hidden this reused
        // row.
        visibility = VISIBLE
        val padding = DisplayUtils.dpToPx(16)
        setPadding(padding,padding,padding,padding)

        val title = findViewById<TextView>(R.id.news_title)
        val newsLabel = findViewById<TextView>(R.id.news_label)
        val num = findViewById<TextView>(R.id.num)
        title?.text = card.title
        if (TextUtils.isEmpty(card.labelTxt)) {
            newsLabel?.visibility = GONE
        } else {
            newsLabel?.visibility = VISIBLE
            newsLabel?.text = card.labelTxt
            newsLabel?.backgroundTintList  = ColorStateList.valueOf(Color.parseColor(card.labelColor))
        }

        // The color index is clamped to the last NUM_COLOR entry; if NUM_COLOR held three colors,
        // position 5 would use index 2 while the badge reads 6.
        num?.setTextColor(context.getColor(HotTrendingNewsItemCard.NUM_COLOR[kotlin.math.min(HotTrendingNewsItemCard.NUM_COLOR.size - 1, position)]))
        num?.text = (position + 1).toString()
        setOnClickListener { view ->
            // Hot Trending event
            if (card.is_event) {
                NBRouter.launch(context, Uri.parse(card.newsUrl))
                TaskScheduler.scheduleEvent(TrackingEvent2.ENTER_NEWS, JsonObject().apply {
                    // Any exception while reading the news docid or meta is swallowed, so the
                    // event is still scheduled with whatever properties were added before it.
                    try {
                        addProperty("docid", card.news.docid)
                        addProperty("meta", card.news.log_meta)
                    } catch (e: Exception) {
                        // pass
                    }
                })
            } else {
                mListener?.onNewsClick(card.news, 0)
            }
            EventRouter.logEventWithDefaults(
                TrackingEvent2.HOT_TRENDING_NEWS_CLICK,
                EventParams.newJsonPair("source", "channel").apply { addProperty("docid", card.docId) }
            )
        }
    }


}
