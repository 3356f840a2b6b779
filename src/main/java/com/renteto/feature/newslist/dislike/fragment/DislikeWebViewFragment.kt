/*
 * Shows a header with a title, a back button and a close button above a child WebFragment that
 * loads the given url. newInstance stores the title and url as arguments; initArgs reads them
 * back, initData adds the web fragment, and initView binds the header and sizes the container.
 * Back and close taps go only to the listener, which may be unset.
 */
package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.common.web.WebFragment
import com.renteto.feature.newslist.dislike.listener.DislikeWebViewListener
import com.renteto.nbui.arch.BaseFragment
import app.work3.DisplayUtils

class DislikeWebViewFragment : BaseFragment() {
    private lateinit var containerLayout: ViewGroup
    /**
     * Can be set either directly or through setListener; if it is null, the header buttons do
     * nothing.
     */
    @JvmField var listener: DislikeWebViewListener? = null
    private var title: String? = null
    private var url: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_dislike_web_view
    }

    override fun initArgs(arguments: Bundle?) {
        super.initArgs(arguments)
        title = arguments?.getString("title")
        url = arguments?.getString("url")
    }

    override fun initData() {
        super.initData()

        // add web fragment
        val params = NBWebActivity.WebParams.create(url)
        val manager: FragmentManager = childFragmentManager
        val transaction = manager.beginTransaction()

        val bundle = Bundle()
        bundle.putSerializable("param", params)
        val fragment = WebFragment()
        fragment.arguments = bundle
        // The tag "web_view_fragment" lets the child be found later through childFragmentManager.
        transaction.add(R.id.fl_dislike_web_container, fragment, "web_view_fragment")
        // Allows the commit even after state has been saved, at the cost of possibly losing it on
        // restore.
        transaction.commitAllowingStateLoss()
    }

    override fun initView(root: View) {
        super.initView(root)
        // set title
        val titleView = root.findViewById<TextView>(R.id.tv_dislike_web_header_title)
        titleView.text = title

        // back icon
        val backButton = root.findViewById<ImageView>(R.id.iv_dislike_web_back_btn)
        backButton?.setOnClickListener {
            listener?.onClickBack()
        }

        // close icon
        val closeButton = root.findViewById<ImageView>(R.id.iv_dislike_web_close)
        closeButton?.setOnClickListener {
            listener?.onClickClose()
        }

        // container
        containerLayout = root.findViewById<ViewGroup>(R.id.fl_dislike_web_container)
        // Container height is screen height minus 180dp. Example: a 2000px screen at density 3
        // gives 2000 - 540 = 1460px.
        val headerHeight: Int = DisplayUtils.dpToPx(180)
        val visibleHeight = DisplayUtils.screenHeight() - headerHeight
        val layoutParams = containerLayout.layoutParams
        layoutParams.height = visibleHeight
        containerLayout.layoutParams = layoutParams
    }

    fun setListener(listener: DislikeWebViewListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, url: String): DislikeWebViewFragment {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            val dislikeWebViewFragment = DislikeWebViewFragment()
            dislikeWebViewFragment.arguments = bundle
            return dislikeWebViewFragment
        }
    }
}
