/*
 * Works like the other kind-keyed functions. By kind, the argument goes to NBRouter, goes to
 * TrendingTopicFragment.showErrorMsg, becomes a TextLabel, or goes to a WeakReference check. For
 * any other kind, FloatBounds is converted to a Compose Rect.
 */
package com.renteto.feature.guide

import android.view.ViewGroup
import com.renteto.feature.minidrama.util.DramaDismissManager
import com.renteto.feature.trendingtopic.ui.list.TrendingTopicFragment
import androidx.compose.ui.geometry.Rect
import graphics.FloatBounds
import app.news.routing.DeepLinkMatcher
import text.TextLabel
import java.lang.ref.WeakReference

class MappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> return NBRouter.configureOriginalSearchPattern(p0 as DeepLinkMatcher)
            1 -> return TrendingTopicFragment.showErrorMsg(p0 as String)
            // A null string throws from !! rather than building a label.
            2 -> return TextLabel((p0 as String?)!!)
            3 -> return DramaDismissManager.isNotifyTargetCleared(p0 as WeakReference<ViewGroup?>)
            else -> {
                val bounds = p0 as FloatBounds
                // The edges are passed in left, top, right, bottom order, so bounds (1, 2, 5, 8)
                // give a 4 by 6 rect.
                return Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
            }
        }
    }
}
