/*
 * Maps one untyped argument to a result, with the operation picked by the kind fixed at
 * construction, so one class serves as several single-argument callbacks. Each branch first casts
 * the argument, so a value of another type throws ClassCastException. Any kind outside 0 to 6
 * reaches the weak-reference check.
 */
package ad.snapshot

import com.renteto.feature.audio.radio.configureEllipsisIconTextView
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.map.NewSafetyMapHelper
import com.renteto.feature.minidrama.util.DramaDismissManager
import com.renteto.feature.trendingtopic.ui.list.TrendingTopicFragment
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import geometry.OffsetHolder
import java.lang.ref.WeakReference
import android.graphics.PointF
import app.news.routing.DeepLinkMatcher
import textlinks.UrlTarget
import uiutil.PointConstants

class CallbackDispatcher(@JvmField val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val activityClass = value as String
                return activityClass == "com.google.android.gms.ads.AdActivity"
            }

            1 -> {
                val offset = value as OffsetHolder
                val packed = offset.packedValue
                // A packed value equal to the unspecified marker maps to the unspecified point
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    return PointF(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((0xffffffffL and offset.packedValue).toInt())
                    )
                }
                return PointConstants.unspecifiedPoint
            }

            2 -> {
                val textView = value as EllipsisIconTextView
                return configureEllipsisIconTextView(textView)
            }

            3 -> {
                val matcher = value as DeepLinkMatcher
                return NBRouter.configureLocalMap(matcher)
            }

            4 -> {
                val error = value as Exception
                return NewSafetyMapHelper.ignoreDetailError(error)
            }

            5 -> {
                return TrendingTopicFragment.buildExposureItem(value)
            }

            6 -> {
                // A null string passes this nullable cast but fails the non-null assertion below
                // with a NullPointerException.
                val url = value as String?
                return UrlTarget(url!!)
            }

            else -> {
                return DramaDismissManager.isRegisterTargetCleared(value as WeakReference<*>)
            }
        }
    }
}
