package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.feature.newslist.dislike.listener.VideoInfringingRightsListener
import com.renteto.nbui.arch.BaseFragment

/**
 * Explains how to report a video that infringes the user's rights; a link opens the help center
 * page of the sheet.
 */
class VideoInfringingRightsFragment : BaseFragment() {
    @JvmField
    var listener: VideoInfringingRightsListener? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_video_infringing_rights

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_infringing_title).text = arguments?.getString("title")
        view.findViewById<View>(R.id.iv_infringing_back).setOnClickListener { listener?.onClickBack() }
        view.findViewById<View>(R.id.iv_infringing_close).setOnClickListener { listener?.onClickClose() }
        view.findViewById<View>(R.id.tv_infringing_help_center).setOnClickListener { listener?.onOpenHelpCenter() }
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?): VideoInfringingRightsFragment {
            return VideoInfringingRightsFragment().apply {
                arguments = Bundle().apply { putString("title", title) }
            }
        }
    }
}
