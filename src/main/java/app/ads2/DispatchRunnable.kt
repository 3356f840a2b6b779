/*
 * Holds one parameter and an integer type, and on run casts the parameter to the class that type
 * expects and acts on it. Types 0 to 7 each have a branch, and every other value, negatives
 * included, falls to the VideoDraft case. A parameter of the wrong class makes the cast throw
 * ClassCastException when run is called.
 */
package app.ads2

import androidx.appcompat.widget.Toolbar
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.y1_2
import com.renteto.feature.newslist.NewsListFragment
import com.renteto.feature.videocreator.album.VideoAlbumViewHolder
import com.renteto.feature.videocreator.model.VideoDraft
import errors.AdError2
import futures.ListenableHolder
import tasks.TaskHolder

// Runs one of several deferred actions, picked by type
class DispatchRunnable(private val param: Any?, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val listener = param as PrebidAdLoader.PrebidBidListener
                // Type 0 reports a failure to the Prebid listener with a null ad and a "Server
                // error" / "timeout" error.
                listener.onAdFailed(null, AdError2("Server error", "timeout"))
            }
            1 -> {
                val task = param as ListenableHolder.ListenableTask
                task.cancel(true)
            }
            2 -> {
                InMobiAudio.a(param as InMobiAudio)
            }
            3 -> {
                y1_2.c(param as y1_2)
            }
            4 -> {
                val taskHolder = param as TaskHolder
                // done is set before finish() is called, so finish already sees the holder as
                // done.
                taskHolder.done = true
                taskHolder.finish()
            }
            5 -> {
                val toolbar = param as Toolbar
                toolbar.collapseActionView()
            }
            6 -> {
                com.instabug.chat.notification.a_2.j(param as com.instabug.chat.notification.a_2)
            }
            7 -> {
                val fragment = param as NewsListFragment
                NewsListFragment.hideHeaderTipDelayed(fragment)
            }
            else -> {
                val draft = param as VideoDraft
                VideoAlbumViewHolder.handleDraft(draft)
            }
        }
    }
}
