/*
 * Dispatches on variant like the other converters. Variants 0 and 1 forward listener and router
 * calls, and the last branch splits a u2.n_2 long into two ints. Variant 2 restores a g2.c_2.c_3
 * range from a five-element list. The ordinal of the list's g2.f_2 kind picks which Q_2 saver
 * turns the saved item back into an object; ordinal 6 instead takes the item as a string wrapped
 * in X_2.
 */
package ui.bridge

import Kh.B_2
import Rg.p_2
import app.news.routing.DeepLinkMatcher
import g2.Q_2
import g2.V_2
import g2.X_2
import g2.i0_2
import g2.j0_2
import g2.k_2
import g2.u_2
import u2.n_2
import x0.q_2

import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.guide.NBRouter

class ConverterD(@JvmField val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> return AudioPodcastListenerDelegate.notifyListenerAdded(arg as AudioPodcastListener?)
            1 -> return NBRouter.configureOpenTravelLanding(arg as DeepLinkMatcher?)
            2 -> {
                // The list layout is [0] kind, [1] saved item, [2] start, [3] end, [4] tag.
                // Elements 0, 2, 3 and 4 must be non-null or !! throws.
                val list = arg as List<Any>
                var text: String? = null
                var item: Any? = null
                val kind = (list[0] as g2.f_2?)!!
                val start = (list[2] as Int?)!!
                val end = (list[3] as Int?)!!
                val tag = (list[4] as String?)!!
                val range: g2.c_2.c_3<*>
                // Ordinals 0 to 5 share one shape: call the saver's b function on the saved value
                // and cast the result to that kind's type. Any ordinal above 6 throws p_2(0).
                when (kind.ordinal) {
                    0 -> {
                        val saved = list[1]
                        val saver: B_2 = Q_2.h
                        // Both false and null leave item null, so item!! below throws. Each of
                        // these kinds therefore needs a saved value, and a result of the wrong
                        // type fails the cast.
                        if (saved != false && saved != null) {
                            item = (saver.b as Function1<Any?, Any?>).invoke(saved) as u_2?
                        }
                        range = g2.c_2.c_3(item!!, start, end, tag)
                    }

                    1 -> {
                        val saved = list[1]
                        val saver: B_2 = Q_2.i
                        if (saved != false && saved != null) {
                            item = (saver.b as Function1<Any?, Any?>).invoke(saved) as V_2?
                        }
                        range = g2.c_2.c_3(item!!, start, end, tag)
                    }

                    2 -> {
                        val saved = list[1]
                        val saver: B_2 = Q_2.d
                        if (saved != false && saved != null) {
                            item = (saver.b as Function1<Any?, Any?>).invoke(saved) as j0_2?
                        }
                        range = g2.c_2.c_3(item!!, start, end, tag)
                    }

                    3 -> {
                        val saved = list[1]
                        val saver: B_2 = Q_2.e
                        if (saved != false && saved != null) {
                            item = (saver.b as Function1<Any?, Any?>).invoke(saved) as i0_2?
                        }
                        range = g2.c_2.c_3(item!!, start, end, tag)
                    }

                    4 -> {
                        val saved = list[1]
                        val saver: B_2 = Q_2.f
                        if (saved != false && saved != null) {
                            item = (saver.b as Function1<Any?, Any?>).invoke(saved) as k_2.b_2?
                        }
                        range = g2.c_2.c_3(item!!, start, end, tag)
                    }

                    5 -> {
                        val saved = list[1]
                        val saver: B_2 = Q_2.g
                        if (saved != false && saved != null) {
                            item = (saver.b as Function1<Any?, Any?>).invoke(saved) as k_2.a_2?
                        }
                        range = g2.c_2.c_3(item!!, start, end, tag)
                    }

                    6 -> {
                        val saved = list[1]
                        // Only null is skipped here; a false value fails the String cast. A null
                        // item throws through item!! before X_2 is built.
                        if (saved != null) {
                            text = saved as String
                            item = text
                        }
                        item!!
                        range = g2.c_2.c_3(X_2(text!!), start, end, tag)
                    }

                    else -> throw p_2(0)
                }
                return range
            }

            else -> {
                val size = arg as n_2
                val packed = size.a
                // This uses the same split as ConverterC. For example, 0x0000000300000004 gives 3
                // and 4.
                return q_2((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
            }
        }
    }
}
