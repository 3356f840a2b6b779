/*
 * Launches the share directly in one activity of the option's package instead of through a
 * chooser. It queries the activities that accept the send intent. It first looks for the exact
 * activity named by shareOptionItem. Failing that, it takes any activity in that package whose
 * class name contains "composition" or "post", and pins the intent to the first hit. A miss, or
 * any exception along the way, shows the same toast and reports "failed".
 */
package com.renteto.feature.share.v2

import app.common.ui.ToastUtils
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import java.util.Locale

class NextdoorShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {

    override val shareDestination: String get() {
        return ShareAppOptionItem.Nextdoor.name
    }

    override val shareEventName: String get() {
        return "Nextdoor"
    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.Nextdoor
    }

    /**
     * Both this and shareDestination resolve to the enum constant's name, so the two always agree.
     */
    override val apiShareName: String get() {
        return shareOptionItem.name
    }

    override fun doShare() {
        val ctx = mCtx ?: return

        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareContent())
            shareIntent.type = "text/plain"

            // For images the type is overwritten to image/jpeg after the text extra was added. The
            // query below therefore matches activities that accept that type, while the text still
            // rides along as EXTRA_TEXT.
            if (mShareData.purpose == ShareData.Purpose.IMAGE) {
                val shareImageFilePath = mShareData.image
                shareIntent.putExtra(Intent.EXTRA_STREAM, getUriForShareFile(shareImageFilePath))
                shareIntent.type = "image/jpeg"
            }

            val packageManager = ctx.packageManager
            var found = false
            val resInfo =
                packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfo) {
                if (resolveInfo.activityInfo.packageName == shareOptionItem.packageName &&
                    resolveInfo.activityInfo.name == shareOptionItem.activityName
                ) { // nextdoor check the specific package to launch, if none, we use post share
                    shareIntent.setClassName(
                        shareOptionItem.packageName,
                        shareOptionItem.activityName
                    )
                    found = true
                    break
                }
            }

            if (!found) { // no specific, try nextdoor common posting activity
                for (resolveInfo in resInfo) {
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // locale. For example, a class ending in PostActivity matches through "post".
                    if (resolveInfo.activityInfo.packageName == shareOptionItem.packageName &&
                        (resolveInfo.activityInfo.name.lowercase(Locale.ROOT).contains("composition") ||
                                resolveInfo.activityInfo.name.lowercase(Locale.ROOT).contains("post"))
                    ) {
                        shareIntent.setClassName(
                            shareOptionItem.packageName,
                            resolveInfo.activityInfo.name
                        )
                        found = true
                        break
                    }
                }
            }

            if (found) {
                ctx.startActivity(shareIntent)
                reportShareEvent("success")
            } else {
                ToastUtils.showToast(
                    Toast.LENGTH_LONG,
                    ctx.getString(2132019308)
                )
                reportShareEvent("failed")
            }
        } catch (e: Exception) {
            ToastUtils.showToast(Toast.LENGTH_LONG, ctx.getString(2132019308))
            reportShareEvent("failed")
        }
    }
}
