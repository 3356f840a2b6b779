/*
 * Picks one of several bodies by kind; kinds 0 and 4 return Unit and kinds 1 to 3 forward p1 to
 * feature helpers.
 */
package app.ui.wrappers

import androidx.compose.ui.geometry.Rect
import app.animation.Vector4D
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.profile.contact.ContactsUtil
import app.news.routing.DeepLinkMatcher
import app.query.FieldKind

/** Immutable single-method wrapper dispatching to one of six lambda bodies. */
class MultiCaseLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind above 4 or below 0 reaches the last branch, which turns a Rect into a Vector4D of
     * left, top, right, bottom; for example, Rect(1, 2, 3, 4) yields (1, 2, 3, 4).
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> AudioPodcastListenerDelegate.isEmptyListenerSet(p1 as Map.Entry<*, *>)
        2 -> NBRouter.configureOpenPodcast(p1 as DeepLinkMatcher)
        3 -> ContactsUtil.getIncludedContacts(p1 as FieldKind<*>)
        4 -> Unit
        else -> { val combiner = p1 as Rect; Vector4D(combiner.left, combiner.top, combiner.right, combiner.bottom) }
    }
}
