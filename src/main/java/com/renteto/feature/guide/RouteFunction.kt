/*
 * Kind 0 passes a DeepLinkMatcher to NBRouter.configureFeedPaths. Any other kind wraps an Int in
 * IntHolder.
 */
package com.renteto.feature.guide

import model.IntHolder
import app.news.routing.DeepLinkMatcher

class RouteFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> return NBRouter.configureFeedPaths(p0 as DeepLinkMatcher)
            else -> return IntHolder(p0 as Int)
        }
    }
}
