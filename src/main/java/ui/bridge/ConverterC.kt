/*
 * Dispatches on variant. Variants 0 and 1 forward listener and router calls. Variant 2 rebuilds an
 * r2.f_2 from a three-element list. Any other variant splits the packed long of a u2.k_2 into two
 * ints for x0.q_2.
 */
package ui.bridge

import app.news.routing.DeepLinkMatcher
import u2.k_2
import x0.q_2

import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.guide.NBRouter

class ConverterC(@JvmField val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> return AudioPodcastListenerDelegate.resetListenerState(arg as AudioPodcastListener?)
            1 -> return NBRouter.configureMyListing(arg as DeepLinkMatcher?)
            2 -> {
                val list = arg as List<Any>
                // Static read kept so that r2.f_2 is initialized first.
                r2.f_2.c
                // All three elements must be non-null or !! throws. The third is only checked, and
                // only the a fields of the first two reach the constructor.
                val ratioSpec = (list[0] as r2.f_2.a_2?)!!
                val countSpec = (list[1] as r2.f_2.c_2?)!!
                (list[2] as r2.f_2.b_2?)!!
                return r2.f_2(ratioSpec.a, countSpec.a)
            }

            else -> {
                val packed = (arg as k_2).a
                // The upper 32 bits become the first int and the lower 32 bits the second. For
                // example, 0x0000000A00000014 gives 10 and 20.
                return q_2((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
            }
        }
    }
}
