/*
 * Same jump as scrollToIndexFirst: moves straight to page it, unanimated.
 */
package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToIndexSecond(pagerState: PagerState, it: Int) {
    pagerState.scrollToPage(it.toInt())
}
