/*
 * A Runnable whose run performs exactly one action, chosen by mode, on target. Modes 0 through 12
 * each have their own cast and call. Any other value, including negatives, runs the default
 * branch. target must match the type its mode casts to.
 */
package app.dispatch

import V4.q_2
import com.appsflyer.internal.AFb1rSDK
import com.facebook.login.widget.ToolTipPopup
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.renteto.data.card.AdListCard
import com.renteto.data.channel.ChannelCache
import com.renteto.feature.newslist.RecyclerAdapter
import com.renteto.feature.newslist.util.NewsListUtil
import com.renteto.feature.video.stream.StreamPlayerView
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment

/**
 * Forward a [Runnable.run] call to a specific method call.
 * Target type is specified by [mode] argument.
 *
 * @see CallbackAdapter
 */
class RunnableDispatcher(val target: Any?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Mode 0 increments the shared counter before logging under the "VideoUsageControl"
            // tag.
            0 -> {
                (target as ExecutorState).counter.incrementAndGet()
                M.W_2.c(3, "VideoUsageControl")
            }

            1 -> ChannelCache.runPendingTask(target as ChannelCache)
            // Mode 2 starts the target's m.
            2 -> (target as q_2).m.start()
            // Mode 3 runs target as a no-argument function and discards its result.
            3 -> (target as Function0<*>).invoke()
            4 -> AFb1rSDK.b(target as AFb1rSDK)
            5 -> ToolTipPopup.b(target as ToolTipPopup)
            6 -> com.instabug.apm.appflow.manager.b_2.g(target as com.instabug.apm.appflow.manager.b_2)
            7 -> com.instabug.featuresrequest.ui.addcomment.c_2.c(target as com.instabug.featuresrequest.ui.addcomment.c_2)
            8 -> VastAdRenderer.h(target as VastAdRenderer)
            9 -> RecyclerAdapter.refreshAdapter(target as RecyclerAdapter)
            10 -> NewsListUtil.loadAdCard(target as AdListCard)
            11 -> StreamPlayerView.runDeferredUpdate(target as StreamPlayerView)
            // Mode 12 dismisses the uploading dialog.
            12 -> UploadingDialogFragment.dismissUploading(target as UploadingDialogFragment)
            else -> com.instabug.apm.webview.webview_trace.manager.b_2.d(target as com.instabug.apm.webview.webview_trace.manager.b_2)
        }
    }
}
