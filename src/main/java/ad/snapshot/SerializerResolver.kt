/*
 * Maps one untyped argument to a result by the kind fixed at construction, each branch casting the
 * argument first. Kind 1 packs a PointF into the Long layout that CallbackDispatcher kind 1
 * unpacks, and kind 4 rebuilds a link entry from a two-element list. Every kind above 4 or below 0
 * returns a class's serializer itself rather than a transform.
 */
package ad.snapshot

import com.renteto.feature.guide.NBRouter
import com.renteto.feature.nia.ui.components.onPreviewTextInput
import geometry.OffsetHolder
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import android.graphics.PointF
import app.news.routing.DeepLinkMatcher
import serialinternal.isFinalClass
import serialpoly.PolySerializer
import serialpoly.findPolymorphicSerializerOrNull
import app.text.ItemConverters
import app.text.LinkHolder
import textlinks.LinkStyles

class SerializerResolver(@JvmField val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val activityClass = value as String
                return activityClass == "com.facebook.ads.AudienceNetworkActivity"
            }

            1 -> {
                val point = value as PointF
                val x = point.x
                val y = point.y
                // x in the high 32 bits, y in the low 32 bits
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                return OffsetHolder(packed)
            }

            2 -> {
                val matcher = value as DeepLinkMatcher
                return NBRouter.configureVideoStream(matcher)
            }

            3 -> {
                val text = value as String
                return onPreviewTextInput(text)
            }

            4 -> {
                val list = value as List<*>
                // A list shorter than two elements throws IndexOutOfBoundsException, and a null
                // first element fails the assertion below.
                val url = list[0] as String?
                val type = url!!
                val packed = list[1]
                val converter = ItemConverters.linkStyles
                // Both null and false mean no styles; any other value is decoded by the
                // converter's restore function.
                val styles: LinkStyles? = if (packed != false && packed != null) {
                    (converter.restore as Function1<Any?, Any?>).invoke(packed) as LinkStyles
                } else {
                    null
                }
                return LinkHolder.Entry(type, styles)
            }

            else -> {
                val kc = value as KClass<*>
                // Only non-final classes get a new PolySerializer. For a final class with no
                // registered serializer, null is returned.
                var serializer: KSerializer<*>? = kc.findPolymorphicSerializerOrNull()
                if (serializer == null) {
                    if (!isFinalClass(kc)) serializer =
                        PolySerializer(kc)
                    else serializer = null
                }
                return serializer
            }
        }
    }
}
