// Stand-in for the IAB Open Measurement SDK's entry point (OMID is not served): activate turns it
// on for the process, so the app builds and runs its measurement sessions; nothing is measured.
package com.iab.omid.library.newsbreak1

import android.content.Context

object Omid {
    private var active = false

    @JvmStatic
    fun activate(context: Context) {
        active = true
    }

    @JvmStatic
    fun isActive(): Boolean = active
}
