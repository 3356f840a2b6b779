package com.renteto.feature.share.v2

import android.content.Context

import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem

/**
 * A no-op helper: its share URL is fixed and doShare does nothing, so no share happens and no
 * event is reported.
 */
class DumbShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {
    init {
        mShareUrl = "dumburl"
    }

    override fun getShareDestination(): String {
        return ""
    }

    override fun getShareEventName(): String {
        return ""
    }

    override fun getShareOptionItem(): ShareAppOptionItem {
        // NULL stands for no real share target; destination and names are all empty.
        return ShareAppOptionItem.NULL
    }

    override fun getApiShareName(): String {
        return ""
    }

    override fun doShare() {
    }
}
