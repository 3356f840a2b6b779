/*
 * Shares through the system chooser with no check for any target app. Image shares send a stream
 * through a plain chooser. Text shares also build a subject line and pass an IntentSender, so the
 * chooser calls back to SystemShareBroadcastReceiver with the picked target. Both paths report
 * "success" as soon as the chooser is started, whatever the user then picks.
 */
package com.renteto.feature.share.v2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.SystemShareBroadcastReceiver

class LinkShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {

    override val shareDestination: String get() {
        return "share_link"
    }

    override val shareEventName: String get() {
        return "Share_Link"
    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.SHARE_LINK
    }

    override val apiShareName: String get() {
        return "share_link"
    }

    override fun doShare() {
        val ctx = mCtx ?: return
        // The image path returns early and never reaches shareText, so it sets no subject and
        // registers no receiver callback.
        if (this.mShareData.purpose === ShareData.Purpose.IMAGE) {
            var shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            val shareImageFilePath = mShareData.image
            shareIntent.putExtra(Intent.EXTRA_STREAM, getUriForShareFile(shareImageFilePath))
            shareIntent = Intent.createChooser(shareIntent, ctx.getString(2132019314))
            ctx.startActivity(shareIntent)
            reportShareEvent("success")
            return
        }
        shareText()
    }

    private fun shareText() {
        val ctx = mCtx ?: return
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareContent())

        // A non-empty shareTitle is used as is. A null or empty one falls back to a string
        // resource formatted with the app name, and for SHARE_CHANNEL with chnName as well.
        var subject: String? = shareTitle
        if (TextUtils.isEmpty(subject)) {
            val appName: String = ctx.getString(2132017338)
            subject = if (this.mShareData.purpose === ShareData.Purpose.SHARE_CHANNEL) {
                ctx.getString(
                    2132019304,
                    this.mShareData.chnName,
                    appName
                )
            } else {
                ctx.getString(2132019361, appName)
            }
        }

        // The same subject fills both SUBJECT and TITLE, so targets reading either key get it.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TITLE, subject)

        // The receiver runs later, outside this helper, so every field it may need is copied in
        // here: the whole ShareData plus the share URL. The tag is stored under two keys.
        val copyIntent = Intent(mCtx, SystemShareBroadcastReceiver::class.java)
        copyIntent.putExtra("shareID", this.mShareData.shareId)
        copyIntent.putExtra("sharePurpose", this.mShareData.purpose.name)
        copyIntent.putExtra("shareDestinationID", this.mShareData.shareDestinationId)
        copyIntent.putExtra("doc_id", this.mShareData.docid)
        copyIntent.putExtra("shareTag", this.mShareData.tag)
        copyIntent.putExtra("shareData", this.mShareData)
        copyIntent.putExtra("shareActionButton", this.mShareData.tag)
        copyIntent.putExtra("shareSourcePage", this.mShareData.sourcePage)
        copyIntent.putExtra("shareSource", this.mShareData.source)
        copyIntent.putExtra("shareMeta", this.mShareData.log_meta)
        copyIntent.putExtra("shareUrl", getShareUrl())

        // Android 12 and newer require an explicit mutability flag. FLAG_MUTABLE lets the system
        // add the chosen component to the broadcast. Because request code 0 and the same receiver
        // intent are reused, FLAG_UPDATE_CURRENT makes a later share overwrite the extras of an
        // earlier pending one.
        val flagUpdateCurrent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getBroadcast(mCtx, 0, copyIntent, flagUpdateCurrent)
        val shareThroughIntent =
            Intent.createChooser(shareIntent, ctx.getString(2132019318), pendingIntent.intentSender)
        ctx.startActivity(shareThroughIntent)
        reportShareEvent("success")
    }
}
