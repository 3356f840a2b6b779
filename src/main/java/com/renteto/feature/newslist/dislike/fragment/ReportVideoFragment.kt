package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.R
import com.renteto.data.Dislikeable
import com.renteto.data.NewsTag
import com.renteto.feature.newslist.dislike.listener.ReportVideoListener
import com.renteto.nbui.arch.BaseFragment

/**
 * The video report page of the dislike sheet: the video's report reasons, one of which is picked
 * and sent with the submit button; a link leads to the infringing-rights page.
 */
class ReportVideoFragment : BaseFragment() {
    @JvmField
    var listener: ReportVideoListener? = null
    private var selectedTag: NewsTag? = null
    private var selectedCheck: ImageView? = null
    private var submitButton: View? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_report_video

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dislikeable = arguments?.getSerializable("dislike") as? Dislikeable ?: return
        view.findViewById<TextView>(R.id.tv_report_video_title).text = arguments?.getString("title")
        view.findViewById<View>(R.id.iv_report_video_back).setOnClickListener { listener?.onClickBack() }
        view.findViewById<View>(R.id.iv_report_video_close).setOnClickListener { listener?.onClickClose() }
        view.findViewById<View>(R.id.tv_report_video_infringing).setOnClickListener { listener?.onClickInfringingRight() }
        submitButton = view.findViewById<View>(R.id.btn_report_video_submit).apply {
            isEnabled = false
            setOnClickListener { onReportSubmitClick(this@ReportVideoFragment, it) }
        }
        val tagList = view.findViewById<LinearLayout>(R.id.ll_report_video_tags)
        tagList.removeAllViews()
        for (tag in dislikeable.reportVideoTags ?: arrayListOf()) {
            val row = LayoutInflater.from(view.context).inflate(R.layout.item_report_video_tag, tagList, false)
            row.findViewById<TextView>(R.id.tv_report_video_tag).text = tag.name
            val check = row.findViewById<ImageView>(R.id.iv_report_video_tag_check)
            row.setOnClickListener { onTagSelected(this, tag, check) }
            tagList.addView(row)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dislikeable: Dislikeable, title: String?): ReportVideoFragment {
            return ReportVideoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("dislike", dislikeable)
                    putString("title", title)
                }
            }
        }

        /** Picks tag: its check shows, the check of the tag picked before hides. */
        @JvmStatic
        fun onTagSelected(fragment: ReportVideoFragment, tag: NewsTag, check: ImageView) {
            fragment.selectedCheck?.visibility = View.INVISIBLE
            check.visibility = View.VISIBLE
            fragment.selectedCheck = check
            fragment.selectedTag = tag
            fragment.submitButton?.isEnabled = true
        }

        @JvmStatic
        fun onReportSubmitClick(fragment: ReportVideoFragment, view: View?) {
            val tag = fragment.selectedTag ?: return
            fragment.listener?.onClickSubmit(tag)
        }
    }
}
