package app.navigation

import kotlin.jvm.internal.Ref

/**
 * Restores a web view's saved scroll position (type 0, posted by WebChromeHandler when a full
 * screen video closes). The other types the class once handled (pager adapter update, media
 * insert, an ad network event) called classes no file holds, and nothing built it for them.
 */
class ActionRunnable(val type: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (type) {
            // Restores a saved scroll position. Throws if the handler has no web view.
            0 -> (target as WebChromeHandler).webView!!.scrollY = (payload as Ref.IntRef).element
        }
    }
}
