/*
 * Shares by copying the share URL to the system clipboard; the overridden properties identify this
 * destination to the base helper, and doShare copies the link, confirms it with a toast and
 * reports success.
 */
package com.renteto.feature.share.v2


import com.renteto.R
import app.common.ui.ToastUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem

class ClipboardShareHelper(ctx: Context?, shareData: ShareData) :
    BaseShareHelper(ctx, shareData) {

    override val shareDestination: String get() {
        return "clipboard"
    }

    override val shareEventName: String get() {
        return "Clipboard"
    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.CLIPBOARD
    }

    override val apiShareName: String get() {
        return "Clipboard"
    }

    override fun doShare() {
        // With no context, nothing is copied and no event is reported.
        val ctx = mCtx ?: return
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The URL serves as both the clip label and its text.
        val clip = ClipData.newPlainText(getShareUrl(), getShareUrl())
        clipboard.setPrimaryClip(clip)
        ToastUtils.showCustomToast(ctx.getString(R.string.share_toast_link_copied))
        reportShareEvent("success")
    }
}
