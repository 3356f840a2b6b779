package app.jsbridge

import android.app.Activity
import android.content.Intent
import android.util.Pair
import android.webkit.WebView
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.dispatch2.ApiCallback
import app.dispatch2.JsBridge
import app.navigation.ActivityResultRouter
import capture.CaptureObservable
import com.renteto.feature.widgets.WidgetVisibilityListener
import listeners.ListenerSet
import reactive.Publisher
import reactive.Subscriber

/**
 * Serves several callback roles. What webView and callback hold depends on the method called, and
 * each method casts them to the type it needs.
 */
internal class CommentResultCallback(
    private val webView: Any?,
    private val callback: Any?
) : ActivityResultRouter.ActivityResultCallback, ListenerSet.Event, Publisher {

    /**
     * The handler argument is not kept.
     */
    constructor(webView: WebView, callback: ApiCallback?, handler: ShowCommentHandler) : this(webView, callback)

    override fun invoke(target: Any?) {
        val listener = target as AnalyticsListener
        listener.onAvailableCommandsChanged(
            webView as AnalyticsListener.EventTime,
            callback as Player.AvailableCommands
        )
    }

    /**
     * resultCode is ignored. The widget is reported hidden, then the page always receives success
     * with the parsed result.
     */
    override fun onResult(resultCode: Int, data: Intent?) {
        val result = CommentResult(data)
        val webView = this.webView as WebView
        if (webView.context is WidgetVisibilityListener) {
            (webView.context as WidgetVisibilityListener).onWidgetVisibilityChanged("comment", false, null)
        }
        (callback as JsBridge.ResponseSender).succeed(result)
    }

    override fun subscribe(subscriber: Subscriber) {
        val activity = callback as Activity
        val listener = subscriber as CaptureObservable.PixelCopyListener
        com.instabug.library.instacapture.screenshot.pixelcopy.c_2.a(
            webView as Pair<*, *>,
            activity,
            listener
        )
    }
}
