/*
 * Opens a messaging app with the share URL, optionally preceded by the title. The message is
 * addressed to shareTo when that is set, and is a generic send otherwise. doShare picks the action
 * and type, buildShareIntent adds the body and any image, and resolveMmsApp then tries to pin one
 * messaging activity. If nothing is pinned, the intent stays implicit for Android to resolve. A
 * failing startActivity shows a toast and reports "failed".
 */
package com.renteto.feature.share.v2

import app.common.ui.ToastUtils
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Telephony
import android.widget.Toast
import flags.AdFeatureFlag
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem

class SMSShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {

    override val shareDestination: String get() {
        return "sms"
    }

    override val shareEventName: String get() {
        return "SMS"
    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.SMS
    }

    override val apiShareName: String get() {
        return "Message"
    }

    private fun buildShareIntent(shareIntent: Intent): Intent {
        if (mShareData.purpose === ShareData.Purpose.IMAGE) {
            val shareImageFilePath = mShareData.image
            shareIntent.putExtra(Intent.EXTRA_STREAM, getUriForShareFile(shareImageFilePath))
        }

        // With the flag on, only the URL is sent. Otherwise title and URL are joined by CRLF:
        // title T and URL U give "T\r\nU".
        val text =
            if (AdFeatureFlag.SHARE_SMS_URL_ONLY.enable()) getShareUrl()
            else shareTitle + "\r\n" + getShareUrl()

        // The same text is placed under both sms_body and EXTRA_TEXT, so either key an app reads
        // is filled.
        shareIntent.putExtra("sms_body", text)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        return shareIntent
    }

    private fun resolveMmsApp(shareIntent: Intent): Boolean {
        val possibleSMSApps = arrayOf(
            "com.samsung.android.messaging",
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.oneplus.mms",
            "com.samsung.android.withtalk",
        )

        val ctx = mCtx ?: return false

        val resInfo =
            ctx.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // The default SMS package is tried first: each resolved activity whose package contains
        // that name is a candidate, and the first one pins the intent. A null default skips
        // straight to the fallback list.
        val defaultPackageName = Telephony.Sms.getDefaultSmsPackage(ctx)
        defaultPackageName?.let {
            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                if (packageName.contains(it)) {
                    shareIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name
                    )
                    return true
                }
            }
        }

        // The fallback walks the known names in array order, so earlier entries win. Each name is
        // matched against the resolved activities' class names, not their package names.
        for (potentialApp in possibleSMSApps) {
            for (resolveInfo in resInfo) {
                val name = resolveInfo.activityInfo.name
                if (name.contains(potentialApp)) {
                    shareIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name
                    )
                    return true
                }
            }
        }

        // With no match, the intent keeps no explicit component.
        return false
    }

    override fun doShare() {
        val ctx = mCtx ?: return

        var shareIntent = Intent(Intent.ACTION_SEND)
        // A non-null shareTo switches to ACTION_SENDTO with an smsto: URI and the number in
        // "address". No MIME type is set then, so the URI alone selects handlers. Without shareTo
        // it stays ACTION_SEND, typed by purpose.
        mShareData.shareTo?.let {
            shareIntent = Intent(Intent.ACTION_SENDTO)
            shareIntent.data = Uri.parse("smsto:$it")
            shareIntent.putExtra("address", it)
        } ?: run {
            if (mShareData.purpose == ShareData.Purpose.IMAGE) {
                shareIntent.type = "image/*"
            } else {
                shareIntent.type = "text/plain"
            }
        }

        // Assigning flags replaces earlier flags rather than adding to them. NEW_TASK allows the
        // launch from a non-activity context.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent = buildShareIntent(shareIntent)
        // Pinning runs last, so the component is set on the intent that already carries the body
        // and stream.
        resolveMmsApp(shareIntent)

        try {
            ctx.startActivity(shareIntent)
            reportShareEvent("success")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtils.showToastResource(
                2132019352,
                Toast.LENGTH_LONG, false
            )
            reportShareEvent("failed")
        }
    }
}
