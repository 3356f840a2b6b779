package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.view.View
import com.renteto.R
import com.renteto.feature.newslist.dislike.listener.ReportVideoSuccessListener
import com.renteto.nbui.arch.BaseFragment

/**
 * Shown after a video report was sent: thanks the user and links to the community guidelines.
 */
class ReportVideoSuccessFragment : BaseFragment() {
    @JvmField
    var listener: ReportVideoSuccessListener? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_report_video_success

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_report_success_close).setOnClickListener { listener?.onClickClose() }
        view.findViewById<View>(R.id.tv_report_success_guidelines).setOnClickListener { listener?.onClickCommunityGuidelines() }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReportVideoSuccessFragment = ReportVideoSuccessFragment()
    }
}
