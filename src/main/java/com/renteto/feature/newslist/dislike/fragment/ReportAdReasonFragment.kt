package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ads.AdsHiddenReason
import com.renteto.R
import com.renteto.feature.ads.AdsFeedbackWrapLabelLayout
import com.renteto.feature.ads.AdsFeedbackWrapLabelLayoutListener
import com.renteto.feature.ads.HideAdDialogFragment
import com.renteto.nbui.arch.BaseFragment

/**
 * The ad page of the dislike sheet: why the user doesn't want the ad, as labels; a tap on a
 * reason goes to the listener.
 */
class ReportAdReasonFragment : BaseFragment() {
    private var listener: AdsFeedbackWrapLabelLayoutListener? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_report_ad_reason

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_report_ad_back).setOnClickListener { listener?.onClickBack() }
        val labels = AdsFeedbackWrapLabelLayout(requireContext(), listener)
        labels.setItems(reasons)
        view.findViewById<ViewGroup>(R.id.fl_report_ad_labels).addView(labels)
    }

    companion object {
        /** The reasons an ad can be reported for, the same the hide-ad dialog offers. */
        @JvmField
        val reasons: List<AdsHiddenReason> = HideAdDialogFragment.getReasons()

        @JvmStatic
        fun newInstance(listener: AdsFeedbackWrapLabelLayoutListener): ReportAdReasonFragment {
            return ReportAdReasonFragment().apply { this.listener = listener }
        }
    }
}
