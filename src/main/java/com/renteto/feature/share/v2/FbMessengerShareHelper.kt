/*
 * Shares a ShareData item to Messenger with plain Android send intents rather than the Facebook
 * SDK dialog. doShare sends images through a chooser after confirming that the Messenger package
 * can take the intent. Text, and images whose url begins with one fixed prefix, go as the share
 * URL to an explicit package instead. Each path reports its own outcome, and the context is
 * cleared afterwards, so one helper serves a single share.
 */
package com.renteto.feature.share.v2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.common.ui.ToastUtils
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.trackevent.ShareEventTracker
import events.EventLogger

class FbMessengerShareHelper(ctx: Context?, mShareData: ShareData) : BaseShareHelper(ctx, mShareData) {
    override val shareDestination: String
        get() = "facebook messenger"

    override val shareEventName: String
        get() = "FbMessenger"

    override val shareOptionItem: ShareAppOptionItem
        get() = ShareAppOptionItem.FB_MESSENGER

    override val apiShareName: String
        get() = "facebook messenger"

    var mCallback: FBShareResultCallback? = null

    private val internalResultCallback: FacebookCallback<Sharer.Result> = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            if (result.postId != null) {
                reportFbShareResult("success", "")
            } else {
                reportFbShareResult("success2", "")
            }
            ToastUtils.showToastResource(R.string.has_been_shared, Toast.LENGTH_LONG, true)
            if (mCallback != null) {
                mCallback!!.onShareResult(result)
            }
        }

        override fun onCancel() {
            reportFbShareResult("cancel", "")
            if (mCallback != null) {
                mCallback!!.onShareResult(Sharer.Result(null))
            }
        }

        override fun onError(error: FacebookException) {
            reportFbShareResult("error", error.toString())
            if (mCallback != null) {
                mCallback!!.onShareResult(Sharer.Result(null))
            }
        }
    }

    /**
     * Logs under shareDestination, "facebook messenger", where the other helpers pass
     * shareEventName, and then sends the outcome to ShareEventTracker as well.
     */
    private fun reportFbShareResult(result: String, errorMsg: String?) {
        EventLogger.logShareResult(
            shareDestination, mShareData.docid, mShareData.source,
            result, mShareData.actionButton, errorMsg, mShareData
        )

        ShareEventTracker.reportShareResult(
            mShareData, shareOptionItem, result, mShareUrl,
            mShareData.actionButton
        )
    }

    /**
     * Builds an ACTION_SEND carrying the title, the share text and the image stream; the read
     * grant lets the target read the content URI.
     */
    private fun shareImageToFbMsg() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "image/jpeg"
        shareIntent.putExtra(Intent.EXTRA_TITLE, mShareData.title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareContent())
        val imageUri = getUriForShareFile(mShareData.image)
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Success here means only that the chooser opened, not that the user finished sending.
        if (findResolveInfoForShareOption(shareIntent, ShareAppOptionItem.FB_MESSENGER.packageName)) {
            mCtx!!.startActivity(Intent.createChooser(shareIntent, mCtx!!.getString(R.string.share)))
            reportShareEvent("success")
        } else {
            ToastUtils.showToast(Toast.LENGTH_LONG, mCtx!!.getString(R.string.msg_facebook_not_installed))
            reportShareEvent("failed")
        }
    }

    /**
     * Targets one package directly, so a missing app surfaces as ActivityNotFoundException instead
     * of as an empty chooser.
     */
    private fun shareTextToFbMsg() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareUrl())
        shareIntent.type = "text/plain"
        shareIntent.setPackage("com.facebook.orca")
        try {
            mCtx!!.startActivity(shareIntent)
            // The share attempt is logged only after startActivity returns without throwing.
            ShareEventTracker.reportShareDoc(mShareData, shareDestination)
            EventLogger.logShareDoc(
                shareEventName, mShareData.docid, mShareData.tag,
                mShareData.sourcePage, mShareData.actionButton,
                mShareData.source, mShareData
            )
        } catch (anfe: ActivityNotFoundException) {
            ToastUtils.showToast(Toast.LENGTH_LONG, mCtx!!.getString(R.string.error_not_installed, "Messenger"))
            // A launch failure is reported twice: as a failed share event and as an error result.
            reportShareEvent("failed")
            reportFbShareResult("error", "failed to launch Messenger")
        }
    }

    override fun doShare() {
        if (mCtx == null) return
        if (mShareData.purpose == ShareData.Purpose.IMAGE) {
            // A null url falls back to the image path. A url that starts with the fixed prefix
            // below, followed by any path, takes the text path, and any other url keeps the image
            // path.
            val url = mShareData.url
            if (url == null) {
                shareImageToFbMsg()
            } else if (url.startsWith("https://local-destination-web.example/weather")) {
                shareTextToFbMsg()
            } else {
                shareImageToFbMsg()
            }
        } else {
            shareTextToFbMsg()
        }
        // Clearing the context turns any further doShare on this helper into a no-op.
        mCtx = null
    }
}
