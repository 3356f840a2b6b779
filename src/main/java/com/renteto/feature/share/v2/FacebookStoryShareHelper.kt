/*
 * Hands an image to Facebook Stories by sending an add-to-story intent that carries the image URI
 * and the app's Facebook app ID. doShare checks that some activity resolves the intent. If one
 * does, it starts that activity for a result; if not, it shows a not-installed toast and reports
 * an error. Either way it then logs the share attempt. The context is cleared at the end, so a
 * second doShare call on the same helper returns at once. reportFbShareResult sends each outcome
 * string to both EventLogger and ShareEventTracker.
 */
package com.renteto.feature.share.v2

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
import androidx.activity.ComponentActivity

class FacebookStoryShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {
    override val shareOptionItem: ShareAppOptionItem
        get() = ShareAppOptionItem.FB_STORY

    override val shareDestination: String
        get() = shareOptionItem.name

    override val shareEventName: String
        get() = "Facebook Story"

    override val apiShareName: String
        get() = shareOptionItem.name

    var mCallback: FBShareResultCallback? = null

    private val internalResultCallback: FacebookCallback<Sharer.Result> = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            if (result.postId != null) {
                reportFbShareResult("success", "")
            } else {
                reportFbShareResult("success2", "")
            }
            ToastUtils.showToastResource(R.string.has_been_shared, Toast.LENGTH_LONG, true)
            mCallback?.onShareResult(result)
        }

        override fun onCancel() {
            reportFbShareResult("cancel", "")
            mCallback?.onShareResult(Sharer.Result(null))
        }

        override fun onError(error: FacebookException) {
            reportFbShareResult("error", error.toString())
            mCallback?.onShareResult(Sharer.Result(null))
        }
    }

    private fun reportFbShareResult(result: String, errorMsg: String?) {
        EventLogger.logShareResult(
            shareEventName, mShareData.docid, mShareData.source,
            result, mShareData.actionButton, errorMsg, mShareData
        )
        ShareEventTracker.reportShareResult(
            mShareData, shareOptionItem, result, mShareUrl,
            mShareData.actionButton
        )
    }

    override fun doShare() {
        if (mCtx == null) return
        val uri = getUriForShareFile(mShareData.image)
        val appId = mCtx!!.getString(R.string.fb_app_id)
        val intent = Intent("com.facebook.stories.ADD_TO_STORY")
        intent.setDataAndType(uri, "image/jpeg")
        // Assigning flags rather than adding them leaves the read grant as the only flag; the
        // grant lets the receiving app read the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
        // Throws ClassCastException when the context is not a ComponentActivity.
        val ctxCompat = mCtx as ComponentActivity
        if (ctxCompat.packageManager.resolveActivity(intent, 0) != null) {
            // Uses request code 0; the resolve check above ensures some activity handles the
            // intent before it is started.
            ctxCompat.startActivityForResult(intent, 0)
        } else { // not installed
            ToastUtils.showToast(Toast.LENGTH_LONG, mCtx!!.getString(R.string.msg_facebook_not_installed))
            reportFbShareResult("error", "not installed")
        }
        ShareEventTracker.reportShareDoc(mShareData, shareDestination)
        EventLogger.logShareDoc(
            shareEventName, mShareData.docid, mShareData.tag,
            mShareData.sourcePage, mShareData.actionButton,
            mShareData.source, mShareData
        )
        // Drops the context reference after the share is launched, so later calls stop at the null
        // check.
        mCtx = null
    }
}
