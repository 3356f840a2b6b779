/*
 * Runs one of several one-argument conversions, chosen by the kind fixed at construction. Kinds 1
 * to 3 forward to static handlers, and kind 4 accepts a list and yields null.
 */
package app.ui.wrappers

import androidx.compose.ui.text.AnnotatedString
import app.text.FontSpec
import app.text.LinkHolder
import app.unit.PackedSize
import android.graphics.PointF
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.home.tab.HomeVideosFragment
import com.renteto.feature.nia.functions.NiaManager
import com.renteto.feature.video.stream.VideoStreamFragment
import app.news.routing.DeepLinkMatcher

class AnnotationMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val range = p1 as AnnotatedString.Range<*>
            val item = range.item
            val link = if (item is LinkHolder) item.styles() else null
            // A second range is added only when at least one of the four link styles is set. For
            // example, a range 3..8 with only hoveredStyle set gets a companion range 3..8 whose
            // style is FontSpec().
            if (link != null && (link.style != null || link.focusedStyle != null || link.hoveredStyle != null || link.pressedStyle != null)) {
                val spanStyle = (range.item as LinkHolder).styles()?.style ?: FontSpec()
                val fakeRange = AnnotatedString.Range(spanStyle, range.start, range.end)
                arrayOf(range, fakeRange).asList()
            } else {
                arrayOf(range).asList()
            }
        }

        1 -> NBRouter.configureDealsHosts(p1 as DeepLinkMatcher)
        2 -> HomeVideosFragment.resetImpCountAction(p1 as VideoStreamFragment)
        3 -> NiaManager.openSexOffenderMap(p1 as Map<*, *>)
        4 -> {
            p1 as List<*>
            null
        }

        else -> {
            val size = p1 as PackedSize
            // The high 32 bits hold the float bits of x and the low 32 bits hold those of y, so
            // 0x3F80000040000000 gives PointF(1.0, 2.0).
            val x = Float.fromBits((size.packed shr 32).toInt())
            val y = Float.fromBits((size.packed and 0xFFFFFFFFL).toInt())
            PointF(x, y)
        }
    }
}
