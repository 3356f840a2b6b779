/*
 * ShowCommentHandler builds this when it starts the comment screen for a result. When the result
 * arrives, it wraps the returned Intent in a CommentResult. It then tells a
 * WidgetVisibilityListener host that the comment widget is hidden and succeeds the page callback
 * with that result.
 */
package app.jsbridge

import android.content.Intent
import android.webkit.WebView
import app.dispatch2.ApiCallback
import app.dispatch2.JsBridge
import app.navigation.ActivityResultRouter
import com.renteto.feature.widgets.WidgetVisibilityListener

/**
 * Answers the page once the comment screen it opened (openComment) has closed.
 */
internal class CommentResultCallback(
    private val webView: Any?,
    private val callback: Any?
) : ActivityResultRouter.ResultCallback2 {

    /**
     * The handler is accepted but not kept.
     */
    constructor(webView: WebView, callback: ApiCallback?, handler: ShowCommentHandler) : this(webView, callback)

    override fun onResult(resultCode: Int, data: Intent?) {
        val result = CommentResult(data)
        // The fields are typed Any?, so a value that is not a WebView makes this cast throw.
        val webView = this.webView as WebView
        if (webView.context is WidgetVisibilityListener) {
            (webView.context as WidgetVisibilityListener).onWidgetVisibilityChanged("comment", false, null)
        }
        (callback as JsBridge.ResponseSender).succeed(result)
    }
}
