/*
 * Shares ShareData directly to WhatsApp by package, without a chooser. It first asks
 * PackageManager whether the package is installed; if not, it shows a toast and reports "failed".
 * Otherwise it builds a SEND intent carrying the text and, for the IMAGE purpose, a JPEG stream,
 * then reports "success" after launching.
 */
package com.renteto.feature.share.v2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import app.common.ui.ToastUtils

class WhatsappShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {

    override val shareDestination: String = "whatsapp"
    override val shareEventName: String = "Whatsapp"
    override val shareOptionItem: ShareAppOptionItem = ShareAppOptionItem.WHATSAPP

    override val apiShareName: String
        get() = shareDestination


    override fun doShare() {

        val context = mCtx ?: return

        try {
            // Only whether this call succeeds matters; the returned info is discarded, and
            // NameNotFoundException means not installed.
            context.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                context.getString(2132019308)
            )
            reportShareEvent("failed")
            return
        }

        val intent = Intent("android.intent.action.SEND")
        // Restricting resolution to this package sends the intent straight to WhatsApp, so no
        // chooser appears.
        intent.setPackage("com.whatsapp")
        intent.putExtra(Intent.EXTRA_TEXT, buildShareContent())

        if (mShareData.purpose == ShareData.Purpose.IMAGE) {
            val uri: Uri? = getUriForShareFile(mShareData.image)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "image/jpeg"
        } else {
            intent.type = "text/plain"
        }

        context.startActivity(intent)
        reportShareEvent("success")
    }
}
