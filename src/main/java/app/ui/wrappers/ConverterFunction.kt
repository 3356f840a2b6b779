/*
 * Maps one argument according to the kind fixed at construction. Kind 0 marks a semantics receiver
 * with a flag, kind 6 restores a list of saved entries into a ContentList, and the last branch
 * packs the two floats of a PointF into one Long. The remaining kinds forward to static handlers.
 */
package app.ui.wrappers

import app.content.ContentItem
import app.content.ContentList
import draw.DrawDefaults
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.text.ItemConverters
import app.unit.PackedSize
import android.graphics.PointF
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.network.model.AdmMediaType
import com.renteto.feature.community.post.CommunityPostFragment
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.home.tab.HomeVideosFragment
import com.renteto.feature.nia.functions.NiaManager
import com.renteto.feature.video.stream.VideoStreamFragment
import app.news.routing.DeepLinkMatcher

class ConverterFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            (p1 as SemanticsPropertyReceiver).set(DrawDefaults.flagKey, Unit)
            Unit
        }

        1 -> AdController.b(p1 as AdmMediaType)
        2 -> CommunityPostFragment.formatMatch(p1 as MatchResult)

        3 -> NBRouter.configureLocalGpt(p1 as DeepLinkMatcher)
        4 -> HomeVideosFragment.refreshOrPlayCurrentAction(p1 as VideoStreamFragment)
        5 -> NiaManager.reloadFeedOnLocationChange(p1 as Map<*, *>)
        6 -> {
            val jsonArrayWrapper = p1 as List<*>
            val contentItems = ArrayList<ContentItem>(jsonArrayWrapper.size)
            for (jsonObjectWrapper in jsonArrayWrapper) {
                val saver = ItemConverters.itemSaver
                // Null and false entries skip the restorer, and the !! below needs every entry to
                // restore to a non-null ContentItem.
                val item = if (jsonObjectWrapper != false && jsonObjectWrapper != null) {
                    (saver.restore as Function1<Any, Any?>).invoke(jsonObjectWrapper) as ContentItem?
                } else null
                contentItems.add(item!!)
            }
            ContentList(contentItems)
        }
        else -> {
            val pointFloat = p1 as PointF
            val packedX = pointFloat.x.toRawBits().toLong()
            val packedY = pointFloat.y.toRawBits().toLong()
            // The mask keeps the sign-extended high bits of y from overwriting x: -1f has bits
            // 0xBF800000, which becomes 0xFFFFFFFFBF800000 as a Long. PointF(1f, 2f) packs to
            // 0x3F80000040000000.
            val packedSize = (packedX shl 32) or (packedY and 0xFFFFFFFF)
            PackedSize(packedSize)
        }
    }
}
