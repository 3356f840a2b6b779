/*
 * Renders a feed preference prompt under a news item and sends the user's choice. setData picks
 * one of two layouts by sub_type: a title with up to two option buttons, or a title with an
 * optional menu icon that opens a bottom-sheet list of options. Each choice, from a button or from
 * the list, goes through copyPreferenceCard to build a single-option card. That card is recorded
 * with ButtonClickHandler and sent via SetFeedPreferenceApi, and then the layout is hidden and the
 * item's preferenceCard cleared.
 */
package com.renteto.feature.newslist

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton2
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.api.newslist.SetFeedPreferenceApi
import com.renteto.data.News
import com.renteto.data.NewsPreferenceCard
import com.renteto.data.video.NewsPreferenceCardsOption
import com.renteto.feature.nia.ui.ItemsBottomSheetDialog
import logging.ButtonClickHandler

class UserPreferenceLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var sl1: NBUIShadowLayout
    private var title: TextView
    private var btn1: NBUIButton2
    private var btn2: NBUIButton2
    private var sl2: NBUIShadowLayout
    private var title2: TextView
    private var imgIv: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_preference, this)
        sl1 = view.findViewById(R.id.sl)
        title = view.findViewById(R.id.title)
        btn1 = view.findViewById(R.id.btn1)
        btn2 = view.findViewById(R.id.btn2)
        sl2 = view.findViewById(R.id.sl2)
        title2 = view.findViewById(R.id.title2)
        imgIv = view.findViewById(R.id.imgIv)
    }

    fun setData(preferenceCard: NewsPreferenceCard?, mNewsItem: News) {
        // A null card hides the whole layout, and any other card sets it visible again.
        if (preferenceCard == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Both sub types use the second layout with title2; only "interests" shows the menu icon,
        // and "recommend_reason" hides it. Any other sub_type, including null, gets the button
        // layout.
        if (preferenceCard.sub_type == "interests" || preferenceCard.sub_type == "recommend_reason") {
            sl1.visibility = GONE
            sl2.visibility = VISIBLE
            title2.text = preferenceCard.display_name
            if (preferenceCard.sub_type == "recommend_reason") {
                imgIv.visibility = GONE
            } else {
                imgIv.visibility = VISIBLE
                imgIv.setOnClickListener { view ->
                    showOptionsDialog(preferenceCard, this, mNewsItem, view)
                }
            }
        } else {
            sl1.visibility = VISIBLE
            sl2.visibility = GONE
            title.text = preferenceCard.display_name
            // Each button gets a label and listener only when its option exists and has a
            // non-empty name; otherwise the first keeps whatever was set before and the second
            // is hidden.
            btn2.visibility = GONE
            // CollectionUtils.isEmpty treats a null list as empty, so the options!! below cannot
            // fail.
            if (!CollectionUtils.isEmpty(preferenceCard.options)) {
                if (!TextUtils.isEmpty(preferenceCard.options!![0].display_name)) {
                    // display_name was just checked as non-empty, so the !! holds.
                    btn1.setText(preferenceCard.options!![0].display_name!!)
                    btn1.setOnClickListener { view ->
                        dispatchFirstPreference(preferenceCard, this, mNewsItem, view)
                    }
                }
                if (preferenceCard.options!!.size >= 2 && !TextUtils.isEmpty(preferenceCard.options!![1].display_name)) {
                    btn2.visibility = VISIBLE
                    btn2.setText(preferenceCard.options!![1].display_name!!)
                    btn2.setOnClickListener { view ->
                        dispatchSecondPreference(preferenceCard, this, mNewsItem, view)
                    }
                }
            }
        }
    }

    /**
     * Builds a new card carrying the source card's meta, names and types but only the chosen
     * option, so what is recorded and sent names just that choice. The source card's options list
     * is left unchanged.
     */
    private fun copyPreferenceCard(
        preferenceCard: NewsPreferenceCard,
        option: NewsPreferenceCardsOption
    ): NewsPreferenceCard {
        val newPreferenceCard = NewsPreferenceCard()
        newPreferenceCard.meta = preferenceCard.meta
        newPreferenceCard.display_name = preferenceCard.display_name
        newPreferenceCard.name = preferenceCard.name
        newPreferenceCard.sub_type = preferenceCard.sub_type
        newPreferenceCard.type = preferenceCard.type
        newPreferenceCard.options = ArrayList<NewsPreferenceCardsOption>()
        newPreferenceCard.options!!.add(option)
        return newPreferenceCard
    }

    companion object {
        @JvmStatic
        fun dispatchFirstPreference(
            cards: NewsPreferenceCard,
            layout: UserPreferenceLayout,
            item: News,
            view: View
        ) {
            // Requires options to be non-null with at least one entry; setData attaches this
            // handler only in that case.
            val newPreferenceCard = layout.copyPreferenceCard(cards, cards.options!![0])
            ButtonClickHandler.recordPreference(item.docid, newPreferenceCard)
            SetFeedPreferenceApi(null).setParam(item.docId)
                .setPreferenceOption(newPreferenceCard).dispatch()
            // After sending, the prompt is hidden and the News item's preferenceCard is cleared,
            // so the item no longer carries this card.
            layout.visibility = View.GONE
            item.preferenceCard = null
        }

        @JvmStatic
        fun showOptionsDialog(
            cards: NewsPreferenceCard,
            layout: UserPreferenceLayout,
            item: News,
            view: View
        ) {
            // Returns without showing anything when there are no options or the context is not a
            // FragmentActivity.
            if (CollectionUtils.isEmpty(cards.options)) {
                return
            }
            val activity = layout.context as? FragmentActivity ?: return
            val supportFragmentManager = activity.supportFragmentManager ?: return
            // Lists at most two option names, e.g. three options show only the first two; each
            // listed display_name must be non-null for the !! to hold.
            val items = if (cards.options!!.size >= 2) {
                listOf(cards.options!![0].display_name!!, cards.options!![1].display_name!!)
            } else {
                listOf(cards.options!![0].display_name!!)
            }
            // The dialog reports the tapped index as which, and handleOptionSelected maps it back
            // to the option at that index.
            ItemsBottomSheetDialog(items) { source, which ->
                handleOptionSelected(layout, cards, item, source, which)
            }.show(
                supportFragmentManager, "ItemsBottomSheetDialog"
            )
        }

        @JvmStatic
        fun dispatchSecondPreference(
            cards: NewsPreferenceCard,
            layout: UserPreferenceLayout,
            item: News,
            view: View
        ) {
            // Requires at least two options; setData attaches this only when options has two or
            // more entries and the second name is non-empty.
            val newPreferenceCard = layout.copyPreferenceCard(cards, cards.options!![1])
            ButtonClickHandler.recordPreference(item.docid, newPreferenceCard)
            SetFeedPreferenceApi(null).setParam(item.docId)
                .setPreferenceOption(newPreferenceCard).dispatch()
            layout.visibility = View.GONE
            item.preferenceCard = null
        }

        private fun handleOptionSelected(
            layout: UserPreferenceLayout,
            cards: NewsPreferenceCard,
            item: News,
            source: String,
            which: Int
        ) {
            // Only indexes 0 and 1 build a card; any other index leaves it null, so nothing is
            // recorded, sent or hidden.
            var newPreferenceCard: NewsPreferenceCard? = null
            when (which) {
                0 -> {
                    newPreferenceCard = layout.copyPreferenceCard(cards, cards.options!![0])
                }
                1 -> {
                    newPreferenceCard = layout.copyPreferenceCard(cards, cards.options!![1])
                }
            }
            newPreferenceCard?.let {
                ButtonClickHandler.recordPreference(item.docid, it)
                SetFeedPreferenceApi(null).setParam(item.docId)
                    .setPreferenceOption(it).showToast(true).dispatch()
                layout.visibility = View.GONE
                item.preferenceCard = null
            }
        }
    }
}
