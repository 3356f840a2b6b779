/*
 * Shares the current ShareData to the LINE option's app through an ACTION_SEND chooser. The
 * chooser opens only after a check that the option's package can handle the intent. The overridden
 * properties give the base class its names, and doShare reports "success" or "failed" on each
 * path.
 */
package com.renteto.feature.share.v2

import app.common.ui.ToastUtils
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem

class LineShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {

    override val shareDestination: String get() {
        return "line"
    }

    override val shareEventName: String get() {
        return "Line"

    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.LINE
    }

    override val apiShareName: String get() {
        return "line"
    }

    override fun doShare() {
        val ctx = mCtx ?: return
        var shareIntent = Intent(Intent.ACTION_SEND)
        if (mShareData.purpose == ShareData.Purpose.IMAGE) {
            val shareImageFilePath = mShareData.image
            shareIntent.putExtra(Intent.EXTRA_STREAM, getUriForShareFile(shareImageFilePath))
            shareIntent.type = "image/*"
        } else {
            shareIntent.type = "text/plain"
        }

        val text = buildShareContent()
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)

        // A false result skips startActivity entirely, leaving only the toast and a "failed"
        // event.
        if (!findResolveInfoForShareOption(
                shareIntent,
                ShareAppOptionItem.LINE.packageName
            )
        ) {
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                ctx.getString(2132019301, "Line")
            )
            reportShareEvent("failed")
            return
        }
        ctx.startActivity(Intent.createChooser(shareIntent, ctx.getString(2132019314)))
        reportShareEvent("success")
    }
}
