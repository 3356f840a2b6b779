/*
 * Matches a node when any of the wrapped filters matches it. The filters are copied into a set
 * first, so an empty collection never matches.
 */
package com.instabug.library.screenshot.instacapture

import com.instabug.library.interactionstracking.IBGUINode
import com.instabug.library.screenshot.instacapture.t as ViewsFilter

internal class CompositeViewsFilter(filters: Collection<ViewsFilter>) : ViewsFilter {

    private val filters = filters.toSet()

    override fun a(node: IBGUINode): Boolean = filters.any { it.a(node) }
}
