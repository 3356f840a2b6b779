package app.navigation

import android.util.Pair
import pager.PagerScope
import callbacks.ItemCallback
import media.MediaBrowser
import media.MediaModels
import media.SessionHolder
import com.inmobi.media.InMobiDispatcher
import com.inmobi.media.InMobiEvent
import channels.ChannelData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * The type decides how the target and payload are cast: 0 scroll, 1 adapter update, 2 media
 * insert, else an InMobi event. A mismatch throws ClassCastException.
 */
class ActionRunnable(val type: Int, val target: Any, val payload: Any) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            // Restores a saved scroll position. Throws if the handler has no web view.
            0 -> (target as WebChromeHandler).webView!!.scrollY = (payload as Ref.IntRef).element
            1 -> (target as PagerScope.Listener).outer.adapter.update((payload as Pair<*, *>).first as Int, (payload as Pair<*, *>).second as ChannelData.Item)
            2 -> {
                val controller = (target as SessionHolder).controller
                val items = payload as MediaModels.MediaItems
                controller.insert(items, Int.MIN_VALUE, 1, MediaBrowser.wrap(ItemCallback(controller, items)))
            }
            else -> InMobiDispatcher.dispatch(target as Function1<InMobiEvent, Unit>, payload as InMobiEvent)
        }
    }
}
