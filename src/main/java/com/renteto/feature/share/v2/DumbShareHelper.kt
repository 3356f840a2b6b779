/*
 * A no-op share helper with empty names, the NULL option item, and a doShare that launches and
 * reports nothing.
 */
package com.renteto.feature.share.v2

import android.content.Context

import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem

class DumbShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {
    init {
        // This runs after the base constructor, so this fixed URL replaces any value the base set.
        mShareUrl = "dumburl"
    }

    override val shareDestination: String get() {
        return ""
    }

    override val shareEventName: String get() {
        return ""
    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.NULL
    }

    override val apiShareName: String get() {
        return ""
    }

    override fun doShare() {
    }
}
