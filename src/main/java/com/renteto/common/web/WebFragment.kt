package com.renteto.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.navigation.OnLoadFinishedListener
import com.renteto.R
import com.renteto.feature.widgets.NBWebView

/**
 * Shows the page of its "param" argument (NBWebActivity.WebParams) in an NBWebView, with the
 * progress bar up until the page has drawn.
 */
open class WebFragment : Fragment() {
    lateinit var webView: NBWebView
    lateinit var progress: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_web, container, false)
        webView = root.findViewById(R.id.web_view)
        progress = root.findViewById(R.id.progress)
        webView.setNBWebViewListener(object : OnLoadFinishedListener {
            override fun onLoadFinished() {
                progress.visibility = View.GONE
            }
        })
        val params = arguments?.getSerializable("param") as NBWebActivity.WebParams?
        params?.url?.let { url ->
            val param = NBWebView.makeParam(url)
            param.addHeaders(params.headers)
            webView.loadParam(param)
        }
        return root
    }
}
