/*
 * Shows a two-page bottom sheet for giving feedback on an ad: an index page with hide and report
 * buttons, and a reason page with one radio-style row per reason. onViewCreated binds the title
 * bar, both pages and the rows, then opens on the index page. A hide or report tap switches to the
 * reason page and points onReasonSubmit at onHideAd or onReportAd. Tapping a row records
 * selectedReason, and submit passes it to that callback and dismisses. Showing the index page
 * again clears both the selection and the callback, so a submitted reason always goes to the route
 * the user chose last.
 */
package com.renteto.feature.video.stream.ads

import app.ads.AdsHiddenReason
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import androidx.core.content.ContextCompat

class AdFeedbackDialogFragment : BottomSheetDialogFragment() {
    private var indexPage: View? = null
    private var reasonPage: View? = null
    private var reasonPageItemGroup: ViewGroup? = null
    private var reasonPageCancel: View? = null
    private var reasonPageSubmit: NBUIShadowLayout? = null

    /**
     * Icon of the currently picked row, kept so the next pick can reset it to the unselected
     * image; null while nothing is picked.
     */
    private var selectedIconView: ImageView? = null
    private var selectedReason: AdsHiddenReason? = null

    private var titleBar: View? = null
    private var titleBarBack: View? = null
    private var titleBarText: TextView? = null
    private var titleBarClose: View? = null

    /**
     * Rows appear on the reason page in this order; REPORT_AD is not offered as a choice.
     */
    private val reasons = listOf(
        AdsHiddenReason.SCAM,
        AdsHiddenReason.IRRELEVANT,
        AdsHiddenReason.REPETITIVE,
        AdsHiddenReason.INAPPROPRIATE,
        AdsHiddenReason.OTHER_FEEDBACK)

    /**
     * The host sets these before any index button is tapped, because the button handlers read them
     * into onReasonSubmit at the moment of the tap.
     */
    var onHideAd: ((reason: AdsHiddenReason) -> Unit)? = null
    var onReportAd: ((reason: AdsHiddenReason) -> Unit)? = null
    /**
     * Stays null until a hide or report tap sets it, and goes back to null whenever the index page
     * is shown.
     */
    private var onReasonSubmit: ((reason: AdsHiddenReason) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ad_feedback_dialog_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.setBackgroundColor(resources.getColor(android.R.color.transparent))
        setupTitleBar(view)
        setupIndexPage(view)
        setupReasonPage(view)
        // Opening on the index page also runs clearReasonSelect, which gives the submit button its
        // disabled color before any row is picked.
        setPage(R.id.indexPage)
    }

    /**
     * Index Page
     */
    private fun setupIndexPage(view: View) {
        indexPage = view.findViewById(R.id.indexPage)
        indexPage?.findViewById<View>(R.id.hideAdButton)?.setOnClickListener { onHideAdButtonClick() }
        indexPage?.findViewById<View>(R.id.reportAdButton)?.setOnClickListener { onReportAdButtonClick() }
    }

    /**
     * Title Bar
     */
    private fun setupTitleBar(view: View) {
        titleBar = view.findViewById(R.id.titleBar)
        titleBarBack = titleBar?.findViewById(R.id.titleBarBack)
        titleBarText = titleBar?.findViewById(R.id.title)
        titleBarClose = titleBar?.findViewById(R.id.titleBarClose)
    }

    /**
     * Reason Page
     */
    private fun setupReasonPage(view: View) {
        reasonPage = view.findViewById(R.id.reasonPage)
        reasonPageItemGroup = reasonPage?.findViewById(R.id.reasonPageItemGroup)

        // The group is emptied before one row is added per reason, so rows are never doubled. The
        // `!!` inside the argument only runs when the safe call's receiver is non-null.
        reasonPageItemGroup?.removeAllViews()
        reasons.forEach { reason ->
            reasonPageItemGroup?.addView(genReasonItemView(reasonPageItemGroup!!, reason))
        }

        reasonPageCancel = reasonPage?.findViewById(R.id.reasonPageCancel)
        reasonPageCancel?.setOnClickListener { dismiss() }

        reasonPageSubmit = reasonPage?.findViewById(R.id.reasonPageSubmit)
        // With no reason selected the tap does nothing, because the button is only recolored and
        // never disabled. With a reason selected the sheet dismisses even if onReasonSubmit is
        // null.
        reasonPageSubmit?.setOnClickListener {
            selectedReason?.let {
                onReasonSubmit?.invoke(it)
                dismiss()
            }
        }
    }

    /**
     * Page Switching
     */
    private fun setPage(pageId: Int, title: String? = null) {
        // Any other id leaves every view unchanged. The title argument is only used for the reason
        // page.
        when (pageId) {
            R.id.indexPage -> {
                titleBar?.visibility = View.GONE
                indexPage?.visibility = View.VISIBLE
                reasonPage?.visibility = View.GONE

                clearReasonSelect()
            }
            R.id.reasonPage -> {
                titleBar?.visibility = View.VISIBLE
                // Back returns to the index page, which clears the picked reason and the chosen
                // callback.
                titleBarBack?.setOnClickListener { setPage(R.id.indexPage) }
                titleBarText?.text = title
                titleBarClose?.setOnClickListener { dismiss() }
                indexPage?.visibility = View.GONE
                reasonPage?.visibility = View.VISIBLE
            }
        }
    }

    private fun onHideAdButtonClick() {
        // Showing the reason page does not reset onReasonSubmit, so setting the callback after the
        // switch keeps it.
        setPage(R.id.reasonPage, getString(R.string.hide_ad))
        onReasonSubmit = onHideAd
    }

    private fun onReportAdButtonClick() {
        setPage(R.id.reasonPage, getString(R.string.report_ad))
        onReasonSubmit = onReportAd
    }

    /**
     * Passing (null, null) resets the previous icon and selects nothing. For example, picking SCAM
     * and then IRRELEVANT turns SCAM's icon off, turns IRRELEVANT's on, and keeps the submit color
     * at bt_normal.
     */
    private fun changeReasonItemUI(reason: AdsHiddenReason?, iconView: ImageView?) {
        selectedIconView?.setImageResource(R.drawable.ic_radio_button)
        iconView?.setImageResource(R.drawable.ic_radio_button_on)
        selectedIconView = iconView
        selectedReason = reason

        // change button background color
        reasonPageSubmit?.setLayoutBackground(ContextCompat.getColor(reasonPageSubmit!!.context,
            if (reason == null) R.color.bt_disable else R.color.bt_normal))
    }

    private fun clearReasonSelect() {
        changeReasonItemUI(null, null)
        onReasonSubmit = null
    }

    /**
     * The row is inflated with attachToRoot set to false, and setupReasonPage adds it to the
     * group.
     */
    private fun genReasonItemView(parent: ViewGroup, reason: AdsHiddenReason): View {
        val view = LayoutInflater.from(context).inflate(R.layout.ad_feedback_dialog_2_item, parent, false)
        val iconView = view.findViewById<ImageView>(R.id.adFeedbackHideReasonItemIcon)
        val titleView = view.findViewById<TextView>(R.id.title)
        titleView?.setText(
            when (reason) {
                AdsHiddenReason.INAPPROPRIATE -> R.string.inappropriate_content
                AdsHiddenReason.IRRELEVANT -> R.string.ad_irrelevant
                AdsHiddenReason.OTHER_FEEDBACK -> R.string.other
                AdsHiddenReason.REPETITIVE -> R.string.ad_repetitive
                AdsHiddenReason.SCAM -> R.string.ad_scam
                else -> 0
            }
        )
        // Each listener captures its own reason and icon, so a tap selects exactly that row.
        view.setOnClickListener {
            changeReasonItemUI(reason, iconView)
        }
        return view
    }
}
