package com.renteto.feature.newslist.vh

import x0.q0_2

// Runs one of two callbacks, chosen by kind, against the given target
class FunctionWrapper(@JvmField val target: Any, @JvmField val kind: Int) : Function0<Any?>  {
    override fun invoke(): Any? {
        // kind 0 delegates to the community post card callback; any other value treats target as
        // q0_2.
        if (this.kind == 0) {
            return FeedCommunityPostCardViewVH.invokeCallback(target as FeedCommunityPostCardViewVH)
        } else {
            val holder = target as q0_2
            // True if any of the three checks holds; Long.MIN_VALUE from g.j() is taken as nothing
            // set, and the cast throws unless h holds a Boolean.
            return holder.d.value != holder.a.b.value ||
                    holder.g.j() != Long.MIN_VALUE ||
                    (holder.h.value as Boolean)
        }
    }
}
