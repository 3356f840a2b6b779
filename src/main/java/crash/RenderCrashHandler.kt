package crash

import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renteto.feature.content.news.ParticleWebViewClient

/**
 * Cleans up after a WebView whose render process died. Such a WebView can't be used again, so it
 * is taken out of its parent and destroyed; a page listener hears of it as a failed load.
 */
object RenderCrashHandler {

    @JvmStatic
    fun handleRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail,
        listener: ParticleWebViewClient.PageListener?
    ) {
        val url = view?.url
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
        }
        val description = if (detail.didCrash()) "render process crashed" else "render process killed"
        listener?.onPageLoadError(WebViewClient.ERROR_UNKNOWN, description, url)
    }
}
