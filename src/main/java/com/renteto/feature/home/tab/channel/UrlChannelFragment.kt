package com.renteto.feature.home.tab.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renteto.data.channel.Channel
import com.renteto.feature.widgets.NBWebView

/**
 * A channel tab whose content is a web page: the channel's url, with the channel action, context and
 * extra params as query parameters.
 */
class UrlChannelFragment : Fragment() {

    var channel: Channel? = null
        private set
    private var channelAction: String? = null
    private var channelContext: String? = null
    private var extraParams: Map<String, String>? = null
    private var webView: NBWebView? = null

    var isViewCreated = false
        private set

    /** Set when the page should load again the next time it is shown. */
    var shouldRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            channel = args.getSerializable("channel") as Channel?
            channelAction = args.getString("channel_action")
            channelContext = args.getString("channel_context")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = NBWebView(requireContext())
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        webView = null
    }

    fun getCurrentChannelId(): String? = channel?.id ?: arguments?.getString("channelid")

    fun setExtraParams(params: Map<String, String>?) {
        extraParams = params
    }

    fun setChannelParams(action: String?, context: String?) {
        if (action != null) channelAction = action
        if (context != null) channelContext = context
    }

    fun updateChannel(newChannel: Channel) {
        channel = newChannel
        shouldRefresh = true
    }

    fun doRefresh(reason: Int) {
        shouldRefresh = false
        load()
    }

    fun onShow(source: String) {
        webView?.onResume()
        if (shouldRefresh) {
            doRefresh(0)
        }
    }

    fun onHide(source: String) {
        webView?.onPause()
    }

    private fun load() {
        val url = channel?.url ?: return
        val param = NBWebView.makeParam(url)
        channelAction?.let { param.addParam("channel_action", it) }
        channelContext?.let { param.addParam("channel_context", it) }
        extraParams?.forEach { (key, value) -> param.addParam(key, value) }
        webView?.loadParam(param)
    }
}
