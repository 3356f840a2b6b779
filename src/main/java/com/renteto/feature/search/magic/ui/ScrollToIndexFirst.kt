package com.renteto.feature.search.magic.ui

import L0.V_2

/**
 * Suspends until the pager moves to the given page.
 */
suspend fun scrollToIndexFirst(pagerState: V_2, it: Int) {
    pagerState.p(it.toInt())
}
