/*
 * Shares the current ShareData to Telegram through a system chooser. It builds an ACTION_SEND
 * intent whose MIME type and stream depend on whether the purpose is IMAGE, and attaches text from
 * buildShareContent. It launches only after findResolveInfoForShareOption confirms that the
 * Telegram option's package can handle the intent. The outcome is reported as "failed" or
 * "success".
 */
package com.renteto.feature.share.v2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import app.common.ui.ToastUtils

class TelegramShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {

    override val shareDestination: String = "telegram"
    override val shareEventName: String = "Telegram"
    override val shareOptionItem: ShareAppOptionItem = ShareAppOptionItem.TELEGRAM

    override val apiShareName: String
        get() = shareDestination


    override fun doShare() {
        // A null context ends the share silently, with no toast and no reported event.
        val context = mCtx ?: return

        val shareIntent = Intent(Intent.ACTION_SEND)

        if (mShareData.purpose == ShareData.Purpose.IMAGE) {
            val uri: Uri? = getUriForShareFile(mShareData.image)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = "image/*"
        } else {
            shareIntent.type = "text/plain"
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareContent())

        // Lets the receiving app read the content URI placed in EXTRA_STREAM for image shares.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // When no matching activity is found, the user sees a not-installed message naming
        // shareEventName. The method then returns before startActivity, so no chooser is shown.
        if (!findResolveInfoForShareOption(
                shareIntent,
                shareOptionItem.packageName
            )
        ) {
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                context.getString(R.string.error_text_app_not_installed, shareEventName)
            )
            reportShareEvent("failed")
            return
        }

        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)))
        reportShareEvent("success")
    }
}
