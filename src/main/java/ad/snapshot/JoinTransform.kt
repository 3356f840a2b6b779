/*
 * Maps one untyped argument to a result by the kind fixed at construction, casting the argument to
 * the type each branch expects. Kind 0 returns true only for an exact match of a fixed activity
 * class name, and kinds 1 to 3 hand the cast value to routing and text helpers. Every other kind
 * resolves a serializer for a class and builds a transform from it.
 */
package ad.snapshot

import com.renteto.feature.guide.NBRouter
import com.renteto.feature.nia.ui.components.onPreviewTitleInput
import com.renteto.feature.video.VideoUtils
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import app.news.routing.DeepLinkMatcher
import serialbuiltins.buildTransformJvm
import serialinternal.isFinalClass
import serialpoly.PolySerializer
import serialpoly.findPolymorphicSerializerOrNull

class JoinTransform(@JvmField val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val activityClass = value as String
                return activityClass == "com.almevia.android.ads.AdActivity"
            }

            1 -> {
                val matcher = value as DeepLinkMatcher
                return NBRouter.configureVideoCampaign(matcher)
            }

            2 -> {
                val text = value as String
                return onPreviewTitleInput(text)
            }

            3 -> {
                val text = value as String
                return VideoUtils.getSeparator(text)
            }

            else -> {
                val kc = value as KClass<*>
                var serializer: KSerializer<*>? = kc.findPolymorphicSerializerOrNull()
                // With no registered serializer, a non-final class gets a new PolySerializer,
                // while a final class yields null instead of a transform.
                if (serializer == null) {
                    if (!isFinalClass(kc)) {
                        serializer = PolySerializer(kc)
                    } else {
                        serializer = null
                    }
                }
                return if (serializer != null) serializer.buildTransformJvm() else null
            }
        }
    }
}
