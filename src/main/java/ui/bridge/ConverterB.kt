/*
 * Dispatches on variant like ConverterA. Variants 0 and 1 forward listener and router calls.
 * Variant 2 builds an n2.b_2 from a language tag. Any other variant splits a B1.e_2's packed long
 * back into two floats, the reverse of ConverterA's variant 3.
 */
package ui.bridge

import app.news.routing.DeepLinkMatcher
import x0.q_2

import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.guide.NBRouter

import java.util.Locale

class ConverterB(@JvmField val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> return AudioPodcastListenerDelegate.requestNextPage(arg as AudioPodcastListener?)
            1 -> return NBRouter.configureNewsPatternDot(arg as DeepLinkMatcher?)
            2 -> {
                val lang: String = arg as String
                // Static read kept so that n2.d_2 is initialized first.
                n2.d_2.a
                // Locale.forLanguageTag does not throw on a malformed tag. Whatever locale it
                // yields is passed to n2.b_2.
                val locale = Locale.forLanguageTag(lang)
                locale.toLanguageTag() == "und"
                return n2.b_2(locale)
            }

            else -> {
                val offset = arg as B1.e_2
                // The high 32 bits hold x and the low 32 bits hold y. For example,
                // 0x3F80000040000000 gives 1.0f and 2.0f.
                val x = Float.fromBits((offset.a shr 32).toInt())
                val y = Float.fromBits((0xffffffffL and offset.a).toInt())
                return q_2(x, y)
            }
        }
    }
}
