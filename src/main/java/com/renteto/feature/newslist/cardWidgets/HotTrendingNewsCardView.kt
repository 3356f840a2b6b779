/*
 * Binds a card that shows up to three hot trending news items in fixed slots, plus a link to more.
 * Each slot has a rank badge, a title and an optional tinted label. setItemData looks up the three
 * slot layouts, paints the badges, then fills or clears each slot from card.newsList. Click
 * listeners go through small per-slot handlers into one shared onClick, which either opens the
 * item's URL or hands the news to mListener, and then logs a click event. Every attach to a window
 * logs a show event, so a card scrolled off and back in logs again.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ads.EventParams
import app.logging.TaskScheduler

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.JsonObject
import com.renteto.data.card.HotTrendingNewsCard
import com.renteto.data.card.HotTrendingNewsItemCard
import com.renteto.feature.guide.NBRouter
import com.renteto.infra.image.NBImageView

class HotTrendingNewsCardView : NewsBaseCardView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Logged with an empty parameter object on every attach, not once per bind.
        EventRouter.logEventWithDefaults(TrackingEvent2.HOT_TRENDING_CARD_SHOW, JsonObject())
    }

    /**
     * Badges 1 to 3 and their colors from NUM_COLOR indices 0 to 2 are set before the null checks,
     * so they appear even when the card or its list is null; in that case the method returns
     * before any title, label or listener is touched.
     */
    fun setItemData(card: HotTrendingNewsCard?) {
        val card1Layout = findViewById<ViewGroup>(R.id.hot_trending_card_1)
        val card1Title = card1Layout.findViewById<TextView>(R.id.news_title)
        val card1Label = card1Layout.findViewById<TextView>(R.id.news_label)
        val card1Num = card1Layout.findViewById<TextView>(R.id.num)
        card1Num?.setTextColor(context.getColor(HotTrendingNewsItemCard.NUM_COLOR[0]))
        card1Num?.text = "1"
        val card2Layout = findViewById<ViewGroup>(R.id.hot_trending_card_2)
        val card2Title = card2Layout.findViewById<TextView>(R.id.news_title)
        val card2Label = card2Layout.findViewById<TextView>(R.id.news_label)
        val card2Num = card2Layout.findViewById<TextView>(R.id.num)
        card2Num?.setTextColor(context.getColor(HotTrendingNewsItemCard.NUM_COLOR[1]))
        card2Num?.text = "2"
        val card3Layout = findViewById<ViewGroup>(R.id.hot_trending_card_3)
        val card3Title = card3Layout.findViewById<TextView>(R.id.news_title)
        val card3Label = card3Layout.findViewById<TextView>(R.id.news_label)
        val card3Num = card3Layout.findViewById<TextView>(R.id.num)
        card3Num?.text = "3"
        card3Num?.setTextColor(context.getColor(HotTrendingNewsItemCard.NUM_COLOR[2]))
        if (card == null) return
        val hotTrendingNewsList = card.newsList
        if (hotTrendingNewsList == null) {
            return
        }
        // A slot is filled only if the list reaches its index. Otherwise its title, label and
        // listener are cleared.
        if (hotTrendingNewsList.size > 0) {
            // Example: a list of two items fills slots 1 and 2 and blanks slot 3, while the badges
            // still read 1, 2 and 3.
            card1Title?.text = hotTrendingNewsList[0].title
            // The image is looked up on the whole card view, not inside card1Layout, and is wired
            // only for the first slot; tapping it or the slot both open item 0.
            val card1Image = findViewById<NBImageView>(R.id.image_view)
            card1Image?.loadImage(12, hotTrendingNewsList[0].imageUrl)
            card1Image?.setOnClickListener { view -> onFirstItemTap(this, hotTrendingNewsList, view) }
            // Null or empty label text hides the label; otherwise labelColor goes through
            // Color.parseColor, which throws IllegalArgumentException for a string it cannot
            // parse.
            if (TextUtils.isEmpty(hotTrendingNewsList[0].labelTxt)) {
                card1Label?.visibility = View.GONE
            } else {
                card1Label?.visibility = View.VISIBLE
                card1Label?.text = hotTrendingNewsList[0].labelTxt
                card1Label?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(hotTrendingNewsList[0].labelColor))
            }
            card1Layout?.setOnClickListener { view -> onFirstItemClick(this, hotTrendingNewsList, view) }
        } else {
            // Clearing matters for a reused view: without it a shorter list would keep the
            // previous item's title and a listener bound to the previous list.
            card1Title?.text = ""
            card1Label?.visibility = View.GONE
            findViewById<NBImageView>(R.id.image_view)?.setOnClickListener(null)
            card1Layout?.setOnClickListener(null)
        }
        if (hotTrendingNewsList.size > 1) {
            card2Title?.text = hotTrendingNewsList[1].title
            if (TextUtils.isEmpty(hotTrendingNewsList[1].labelTxt)) {
                card2Label?.visibility = View.GONE
            } else {
                card2Label?.visibility = View.VISIBLE
                card2Label?.text = hotTrendingNewsList[1].labelTxt
                card2Label?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(hotTrendingNewsList[1].labelColor))
            }
            card2Layout?.setOnClickListener { view -> onSecondItemClick(this, hotTrendingNewsList, view) }
        } else {
            card2Title?.text = ""
            card2Label?.visibility = View.GONE
            card2Layout?.setOnClickListener(null)
        }
        if (hotTrendingNewsList.size > 2) {
            card3Title?.text = hotTrendingNewsList[2].title
            if (TextUtils.isEmpty(hotTrendingNewsList[2].labelTxt)) {
                card3Label?.visibility = View.GONE
            } else {
                card3Label?.visibility = View.VISIBLE
                card3Label?.text = hotTrendingNewsList[2].labelTxt
                card3Label?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(hotTrendingNewsList[2].labelColor))
            }
            card3Layout?.setOnClickListener { view -> onThirdItemClick(this, hotTrendingNewsList, view) }
        } else {
            card3Title?.text = ""
            card3Label?.visibility = View.GONE
            card3Layout?.setOnClickListener(null)
        }
        // Reached only when the card and its list are non-null, so only a bind with data attaches
        // this listener.
        findViewById<View>(R.id.more_relative_layout)
            ?.setOnClickListener { view -> onMoreClick(this, view) }
    }

    /**
     * Per-slot handlers each cast a fixed index of the captured list to HotTrendingNewsItemCard
     * and forward it to onClick; the view argument is not used.
     */
    private fun onFirstItemClick(cardView: HotTrendingNewsCardView, newsList: List<*>, view: View) {
        cardView.onClick(newsList[0] as HotTrendingNewsItemCard)
    }

    /**
     * Target of the first slot's image, with the same effect as tapping the slot itself.
     */
    private fun onFirstItemTap(cardView: HotTrendingNewsCardView, newsList: List<*>, view: View) {
        cardView.onClick(newsList[0] as HotTrendingNewsItemCard)
    }

    private fun onSecondItemClick(cardView: HotTrendingNewsCardView, newsList: List<*>, view: View) {
        cardView.onClick(newsList[1] as HotTrendingNewsItemCard)
    }

    private fun onThirdItemClick(cardView: HotTrendingNewsCardView, newsList: List<*>, view: View) {
        cardView.onClick(newsList[2] as HotTrendingNewsItemCard)
    }

    /**
     * Event items open newsUrl through NBRouter and schedule ENTER_NEWS with the wrapped news
     * docid and log meta. Other items go to mListener at position 0, and nothing opens if no
     * listener is set. Either way a HOT_TRENDING_NEWS_CLICK with source card and the item's docId
     * is logged.
     */
    private fun onClick(card: HotTrendingNewsItemCard) {
        // Hot Trending event
        if (card.is_event) {
            NBRouter.launch(context, Uri.parse(card.newsUrl))
            TaskScheduler.scheduleEvent(
                TrackingEvent2.ENTER_NEWS,
                JsonObject().apply {
                    addProperty("docid", card.news.docid)
                    addProperty("meta", card.news.log_meta)
                }
            )
        } else {
            mListener?.onNewsClick(card.news, 0)
        }
        EventRouter.logEventWithDefaults(
            TrackingEvent2.HOT_TRENDING_NEWS_CLICK,
            EventParams.newJsonPair("source", "card")
                .apply { addProperty("docid", card.docId) })
    }

    /**
     * Asks the listener to open a fixed channel id; the click event with source more is logged
     * even when no listener is set.
     */
    private fun onMoreClick(cardView: HotTrendingNewsCardView, view: View) {
        if (mListener != null) {
            mListener?.goToChannel("c124014", null, false)
        }
        EventRouter.logEventWithDefaults(
            TrackingEvent2.HOT_TRENDING_NEWS_CLICK,
            JsonObject().apply {
                addProperty(
                    "source",
                    "more"
                )
            })
    }


}
