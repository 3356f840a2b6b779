/*
 * Shares to a Facebook group by sending an ACTION_SEND intent only to the installed activity whose
 * package and class match the FB_GROUP option item. doShare first checks the SDK's
 * ShareDialog.canShow, then searches, launches and records the outcome through
 * reportFbShareResult, which feeds both EventLogger and ShareEventTracker. Every attempt with a
 * context also logs a generic share event afterwards, whatever the outcome.
 */
package com.renteto.feature.share.v2


import com.renteto.R
import app.common.ui.ToastUtils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast

import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.renteto.data.ShareData
import com.renteto.data.ShareData.Purpose
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.trackevent.ShareEventTracker

import events.EventLogger

class FacebookGroupShareHelper(ctx: Context?, shareData: ShareData) :
    BaseShareHelper(ctx, shareData) {

    /**
     * The destination and the API name both come from the option item's name, so they stay in
     * step.
     */
    override val shareDestination: String get() {
        return shareOptionItem.name
    }

    override val shareEventName: String get() {
        return "Facebook Group"
    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.FB_GROUP
    }

    override val apiShareName: String get() {
        return shareOptionItem.name
    }

    /**
     * Sends one outcome to both loggers; the share URL is the mShareUrl field as it stands.
     */
    private fun reportFbShareResult(result: String, errorMsg: String) {
        EventLogger.logShareResult(
            shareEventName,
            mShareData.docid,
            mShareData.source,
            result,
            mShareData.actionButton,
            errorMsg,
            mShareData
        )
        ShareEventTracker.reportShareResult(
            mShareData,
            shareOptionItem,
            result,
            mShareUrl,
            mShareData.actionButton
        )
    }

    override fun doShare() {
        // With no context there is no attempt and no events at all.
        if (mCtx == null) {
            return
        }
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, buildShareContent())
                intent.type = "text/plain"

                // Image shares keep the text but add the file stream and switch the type to JPEG.
                if (mShareData.purpose == Purpose.IMAGE) {
                    intent.putExtra(Intent.EXTRA_STREAM, getUriForShareFile(mShareData.image))
                    intent.type = "image/jpeg"
                }

                val activities = mCtx!!.packageManager.queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY
                )
                var searched = false
                // Both the package and the class name must match exactly; the first match is
                // launched, and success is reported as soon as it starts.
                for (info in activities) {
                    if (info.activityInfo.packageName.equals(shareOptionItem.packageName) &&
                        info.activityInfo.name.equals(shareOptionItem.activityName)
                    ) {
                        intent.setClassName(shareOptionItem.packageName, shareOptionItem.activityName)
                        mCtx!!.startActivity(intent)
                        searched = true
                        reportFbShareResult("success", "")
                        break
                    }
                }
                // With no matching activity, a toast asks for the app to be installed and an error
                // is reported.
                if (!searched) {
                    ToastUtils.showToast(
                        Toast.LENGTH_LONG,
                        mCtx!!.getString(R.string.please_install_facebook_group)
                    )
                    reportFbShareResult("error", "No FB group")
                }
            } catch (e: Exception) {
                ToastUtils.showToast(
                    Toast.LENGTH_LONG,
                    mCtx!!.getString(R.string.cannot_share_facebook_group)
                )
                reportFbShareResult("error", e.toString())
            }
        } else {
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                mCtx!!.getString(R.string.cannot_share_facebook_group)
            )
            reportFbShareResult("error", "Can not show FB group share dialog")
        }
        // This runs after every branch, so failures are logged as share events too, alongside
        // their result events.
        ShareEventTracker.reportShareDoc(mShareData, shareDestination)
        EventLogger.logShare(
            shareEventName,
            mShareData.docid,
            mShareData.tag,
            mShareData.sourcePage,
            mShareData.actionButton,
            mShareData.source,
            mShareData
        )
    }

}
