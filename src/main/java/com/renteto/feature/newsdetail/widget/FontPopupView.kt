/*
 * Shows a bubble popup, anchored to a toolbar view, for choosing the article font size level: 0
 * small, 1 medium, 2 large, 3 enormous. The companion's show() keeps one instance in picker and
 * logs the font-button event. It then styles and anchors the popup, and the popup's dismiss
 * callback clears picker. Each option's click goes through setFontSize, which stores and logs the
 * level. setFontSize then re-highlights the icons via changeFontSize and passes the level to the
 * article web view. toolbarHelper supplies the event properties and the activity, and show() sets
 * it before the popup appears.
 */
package com.renteto.feature.newsdetail.widget

import com.renteto.R
import analytics.EventUploader

import android.content.Context
import android.view.View
import android.widget.ImageView

import events.EventLogger
import ads.events.FeedEventLogger

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.FontSettings

import com.google.gson.JsonObject
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.android.compo.dialog.xpopup.core.BubbleAttachPopupView
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.helper.NewsDetailToolbarHelper
import com.renteto.feature.newsdetail.util.NewsDetailUtil

import androidx.core.content.ContextCompat
import popup.PopupListener
import display.DensityUtil

class FontPopupView(context: Context) :
    BubbleAttachPopupView(context) {
    private var fontEnormousIv: ImageView? = null
    private var fontLargeIv: ImageView? = null
    private var fontMediumIv: ImageView? = null
    private var fontSmallIv: ImageView? = null

    /**
     * While null, events carry source "none" and null docid/meta, and setFontSize skips the web
     * view update.
     */
    var toolbarHelper: NewsDetailToolbarHelper? = null

    override fun getImplLayoutId(): Int {
        return R.layout.view_font_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The nullable cast means a missing icon simply gets no listener.
        fontEnormousIv = findViewById<View?>(R.id.font_enormous) as ImageView?
        fontEnormousIv?.setOnClickListener {
            setFontSize(3)
            dismiss()
        }
        fontLargeIv = findViewById<View?>(R.id.font_large) as ImageView?
        fontLargeIv?.setOnClickListener {
            setFontSize(2)
            dismiss()
        }
        fontMediumIv = findViewById<View?>(R.id.font_medium) as ImageView?
        fontMediumIv?.setOnClickListener {
            setFontSize(1)
            dismiss()
        }
        fontSmallIv = findViewById<View?>(R.id.font_small) as ImageView?
        fontSmallIv?.setOnClickListener {
            setFontSize(0)
            dismiss()
        }

        // Besides highlighting the stored level, this logs ARTICLE_SELECT_FONT, so opening the
        // popup already sends one select-font event.
        changeFontSize()

        // Hidden after its listener is set, so only levels 0, 1 and 3 can be picked here; a stored
        // level 2 is still highlighted internally.
        fontLargeIv?.visibility = View.GONE
    }

    private fun changeFontSize() {
        // Any level other than 0, 1 or 2 takes the last branch; e.g. a stored 5 shows enormous as
        // selected and logs "enormous".
        val level = FontSettings.articleFontSizeLevel

        val properties = JsonObject()
        if (level == 0) {
            fontSmallIv?.setImageResource(R.drawable.font_small_sel)
            fontMediumIv?.setImageResource(R.drawable.font_medium)
            fontLargeIv?.setImageResource(R.drawable.font_large)
            fontEnormousIv?.setImageResource(R.drawable.font_enormous)
            properties.addProperty("font", "small")
        } else if (level == 1) {
            fontSmallIv?.setImageResource(R.drawable.font_small)
            fontMediumIv?.setImageResource(R.drawable.font_medium_sel)
            fontLargeIv?.setImageResource(R.drawable.font_large)
            fontEnormousIv?.setImageResource(R.drawable.font_enormous)
            properties.addProperty("font", "medium")
        } else if (level == 2) {
            fontSmallIv?.setImageResource(R.drawable.font_small)
            fontMediumIv?.setImageResource(R.drawable.font_medium)
            fontLargeIv?.setImageResource(R.drawable.font_large_sel)
            fontEnormousIv?.setImageResource(R.drawable.font_enormous)
            properties.addProperty("font", "large")
        } else {
            fontSmallIv?.setImageResource(R.drawable.font_small)
            fontMediumIv?.setImageResource(R.drawable.font_medium)
            fontLargeIv?.setImageResource(R.drawable.font_large)
            fontEnormousIv?.setImageResource(R.drawable.font_enormous_sel)
            properties.addProperty("font", "enormous")
        }

        properties.addProperty(
            "Source Page",
            if (toolbarHelper?.actionSource == null) "none" else toolbarHelper?.actionSource!!.sourceValue
        )
        properties.addProperty("docid", toolbarHelper?.newsData?.docid)
        properties.addProperty("meta", toolbarHelper?.newsData?.log_meta)
        properties.addProperty("viewType", NewsDetailUtil.getSourcePage(toolbarHelper?.displayType))
        EventRouter.logEventWithDefaults(TrackingEvent2.ARTICLE_SELECT_FONT, properties)
    }

    /**
     * The level is persisted first so that changeFontSize reads the new value. E.g. tapping medium
     * stores 1, selects font_medium_sel and sends 2 to the web view.
     */
    fun setFontSize(fontLevel: Int) {
        FontSettings.setArticleFontSizeLevel(fontLevel)
        EventUploader.trackJsonField(fontLevel, "UserFontSize")
        FeedEventLogger.logFontSizeChange(fontLevel)
        EventLogger.logFontSize(
            fontLevel,
            NewsDetailUtil.getSourcePage(toolbarHelper?.displayType)
        )

        changeFontSize()

        val activity = toolbarHelper?.activity
        if (activity != null) {
            // The cast throws ClassCastException if the helper's activity is not a
            // NewsDetailActivity.
            val fragment =
                (activity as NewsDetailActivity).fragment
            if (fragment != null && fragment.webNestedScrollWebView != null) {
                // The web view scale is one higher than the stored level: 0 becomes 1, 3 becomes
                // 4.
                fragment.webNestedScrollWebView.setFontSize(fontLevel + 1)
            }
        }
    }

    companion object {
        /**
         * Reference to the popup currently shown; cleared by release() or by the dismiss callback.
         */
        var picker: FontPopupView? = null

        @JvmStatic
        fun release() {
            picker?.dismiss()
            picker = null
        }

        fun show(context: Context, anchor: View?, helper: NewsDetailToolbarHelper) {
            // Any earlier popup is dismissed before a new one is created, so two pickers are never
            // shown together.
            if (picker != null) {
                picker?.dismiss()
            }

            picker = FontPopupView(context)
            picker?.toolbarHelper = helper

            EventLogger.logPageEvent("Show Font Size", null, null, true)

            val properties = JsonObject()
            val actionSource = helper.actionSource
            properties.addProperty(
                "Source Page",
                if (actionSource == null) "none" else actionSource.sourceValue
            )
            properties.addProperty("docid", helper.newsData?.docid)
            properties.addProperty("meta", helper.newsData?.log_meta)
            properties.addProperty(
                "viewType", NewsDetailUtil.getSourcePage(
                    helper.displayType
                )
            )
            EventRouter.logEventWithDefaults(TrackingEvent2.ARTICLE_FONT_BUTTON, properties)

            // Anchored to the given view, with touches outside not passed through; the empty
            // onClickOutside adds no behaviour of its own.
            val popupInfo = PopupInfo().apply {
                isAnchored = true
                atView = anchor
                isTouchThrough = false
                backgroundColor = ContextCompat.getColor(context, R.color.category_bold_bg)
                borderRadius = DensityUtil.dpToPx(20f,context)
                popupCallback = object : PopupListener() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        picker = null
                        EventLogger.logPageEvent("Hide Font Size", null, null, true)
                    }

                    override fun onClickOutside(popupView: BasePopupView) {}
                }
            }
            // Zero arrow width and height give a bubble with no pointer; radii are converted from
            // dp to pixels.
            val popupView = picker?.setArrowWidth(0)?.setArrowHeight(0)
                ?.setArrowRadius(DensityUtil.dpToPx(1f, context))
                ?.setBubbleBgColor(ContextCompat.getColor(context, R.color.white))
                ?.setBubbleRadius(
                DensityUtil.dpToPx(10f, context)
            )
            // The !! relies on picker having just been assigned above.
            popupView!!.popupInfo = popupInfo
            popupView.show()
        }
    }
}
