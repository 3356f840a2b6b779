/*
 * Shows a recommended-question card inside a root view and logs one checked-view event with the
 * total time the card was visible. show must run first, because both tracking methods return
 * immediately while no card is stored. addCheckDurationIfViewVisible is called repeatedly to open
 * and close visibility intervals in the shared timing fields. logCheck closes any open interval
 * and sends the accumulated total at most once per helper.
 */
package com.renteto.feature.newsdetail.helper

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.feed.tracking.CheckViewPayload
import app.feed.tracking.ReportEntity
import ads.events.FeedEventLogger
import com.renteto.data.News
import com.renteto.data.card.AskNBCard
import com.renteto.feature.newsdetail.widget.nestedscroll.NestedScrollContainer
import com.renteto.feature.newslist.asknb.AskPromptCardVH
import app.config2.LocaleManager

class AskNbHelper(val root: ViewGroup) {

    /**
     * Start of the currently open visible interval; 0 means no interval is open.
     */
    private var mStartCheckTime: Long = 0
    /**
     * Sum of the closed visible intervals, in milliseconds.
     */
    private var mCheckDuration: Long = 0

    private var mShowCard: AskNBCard? = null

    private var mShowCardLogged: Boolean = false

    fun addCheckDurationIfViewVisible(container: NestedScrollContainer) {
        if (mShowCard == null) {
            return
        }
        val rect = Rect()
        container.getHitRect(rect)
        if (root.getLocalVisibleRect(rect)) {
            // rect now holds root's visible part in root's own coordinates; timing starts only
            // once that visible bottom reaches a fifth of root's height, e.g. 100 px for a 500 px
            // root.
            if (rect.bottom >= root.height / 5 && mStartCheckTime == 0L) {
                mStartCheckTime = System.currentTimeMillis()
            }
        } else {
            // Scrolling out closes the open interval into the total.
            if (mStartCheckTime > 0L) {
                mCheckDuration += System.currentTimeMillis() - mStartCheckTime
            }
            mStartCheckTime = 0
        }
    }

    fun logCheck(reason: String, container: NestedScrollContainer) {
        if (mShowCard == null) {
            return
        }
        if (mShowCardLogged) {
            return
        }
        val rect = Rect()
        container.getHitRect(rect)
        if (root.getLocalVisibleRect(rect)) {
            // Set before sending, so every later call returns early and the event is never sent
            // twice.
            mShowCardLogged = true
            if (mStartCheckTime > 0) {
                mCheckDuration += System.currentTimeMillis() - mStartCheckTime
            }
            mStartCheckTime = 0
            val payload = CheckViewPayload(null)
            payload.setReason(reason)

            payload.getEntities().add(
                ReportEntity.NewsFactory.fromNews(
                    News().apply {
                        // A News wrapper carries the card so the shared news report factory can
                        // build the entity together with the accumulated duration.
                        contentType = mShowCard!!.contentType
                        card = mShowCard
                    },
                    mCheckDuration
                )
            )

            FeedEventLogger.sendCheckedView(payload)
        }
    }

    /**
     * Makes root visible, stores the card that enables tracking, and binds it with channel info;
     * docid and language are added only when they are known.
     */
    fun show(card: AskNBCard, docId: String?) {
        root.visibility = View.VISIBLE
        mShowCard = card
        val channelInfo = mutableMapOf<String, String>().apply {
            put("src", "ArticlePageRecommendedQuestions")
            if (docId != null) {
                put("docid", docId)
            }
            val locale = LocaleManager.getInstance().getLocale()
            if (locale != null) {
                put("language", locale.language)
            }
        }
        AskPromptCardVH(root, false, null, channelInfo).bind(card)
    }
}
