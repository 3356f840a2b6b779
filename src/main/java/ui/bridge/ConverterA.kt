/*
 * One Function1 whose behaviour is chosen by variant. Variants 0 to 2 cast the argument and
 * forward it to listener, deep-link router and map-handler calls. Variant 3 turns a Boolean false
 * or a two-Float list into a packed B1.e_2. Any other variant wraps the a field of an x0.p_2 in
 * u2.g_2.
 */
package ui.bridge

import app.news.routing.DeepLinkMatcher
import x0.p_2

import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.nia.functions.NiaManager

class ConverterA(@JvmField val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> return AudioPodcastListenerDelegate.notifyEpisodeChanged(arg as AudioPodcastListener?)
            1 -> return NBRouter.configureNewsPatternWww(arg as DeepLinkMatcher?)
            2 -> return NiaManager.handleMap(arg as Map<*, *>?)
            3 -> {
                val offset: B1.e_2
                // Only the Boolean false takes this fixed-constant branch. Any other non-list
                // argument fails the List cast below.
                if (arg == false) {
                    offset = B1.e_2(9205357640488583168L)
                } else {
                    val list = arg as List<Any?>
                    // Both elements must be non-null Floats. A null element throws through !!, and
                    // a list shorter than two throws IndexOutOfBoundsException.
                    val x = (list[0] as Float?)!!
                    val y = (list[1] as Float?)!!
                    // Packs both floats into one long: x in the high bits, y in the low bits.
                    val packed = (x.toRawBits().toLong() shl 32) or
                        (y.toRawBits().toLong() and 0xffffffffL)
                    // For example, x = 1.0f (bits 0x3F800000) and y = 2.0f (0x40000000) give
                    // 0x3F80000040000000. Masking y's bits keeps a negative y's sign extension
                    // from overwriting x.
                    offset = B1.e_2(packed)
                }
                return offset
            }

            else -> return u2.g_2((arg as p_2).a)
        }
    }
}
