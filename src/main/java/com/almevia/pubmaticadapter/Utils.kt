/*
 * Moves all children from one view group to another while keeping their order.
 */
package com.almevia.pubmaticadapter

import android.view.ViewGroup

internal object Utils {
  fun moveChildren(src: ViewGroup, dest: ViewGroup) {
    while (src.childCount > 0) {
      src.getChildAt(0)?.also {
        src.removeView(it)
        dest.addView(it)
      }
    }
  }
}
