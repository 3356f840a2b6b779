package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.renteto.R
import com.renteto.data.Dislikeable
import com.renteto.data.NewsTag
import com.renteto.feature.newsdetail.widget.FeedbackWrapLabelLayout
import com.renteto.feature.newslist.dislike.listener.FeedbackWrapLabelListener
import com.renteto.nbui.arch.BaseFragment

/**
 * The report page of the dislike sheet: the item's report reasons as labels; the reason picked
 * last is sent with the submit button.
 */
class DislikeReasonReportFragment : BaseFragment() {
    private var listener: FeedbackWrapLabelListener? = null
    private var pickedTag: NewsTag? = null
    private var submitButton: View? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_dislike_reason_report

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dislikeable = arguments?.getSerializable("dislike") as? Dislikeable ?: return
        view.findViewById<View>(R.id.iv_dislike_reason_back).setOnClickListener { listener?.onClickBack() }

        val labels = FeedbackWrapLabelLayout(requireContext())
        labels.setListener { tag -> onLabelPicked(tag) }
        labels.setItems(dislikeable.reportTags ?: arrayListOf())
        view.findViewById<ViewGroup>(R.id.fl_dislike_reason_labels).addView(labels)

        submitButton = view.findViewById<View>(R.id.btn_dislike_reason_submit).apply {
            isEnabled = false
            setOnClickListener { onSubmitClick(this@DislikeReasonReportFragment, it) }
        }
    }

    private fun onLabelPicked(tag: NewsTag) {
        if (tag.picked) {
            pickedTag = tag
        } else if (pickedTag === tag) {
            pickedTag = null
        }
        submitButton?.isEnabled = pickedTag != null
    }

    companion object {
        @JvmStatic
        fun newInstance(dislikeable: Dislikeable, listener: FeedbackWrapLabelListener): DislikeReasonReportFragment {
            return DislikeReasonReportFragment().apply {
                arguments = Bundle().apply { putSerializable("dislike", dislikeable) }
                this.listener = listener
            }
        }

        @JvmStatic
        fun onSubmitClick(fragment: DislikeReasonReportFragment, view: View?) {
            val tag = fragment.pickedTag ?: return
            fragment.listener?.onClickLabel(tag)
        }
    }
}
