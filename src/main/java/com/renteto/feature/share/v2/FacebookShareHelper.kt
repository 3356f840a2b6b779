/*
 * Shares a ShareData item to Facebook through the SDK's ShareDialog: as a photo with a hashtag
 * when the purpose is IMAGE, otherwise as a link with a hashtag and an optional quote. doShare
 * picks the path, then logs the share attempt to EventLogger and ShareEventTracker whatever the
 * dialog later does. Outcomes arrive asynchronously through internalResultCallback, which is
 * registered on the host activity's callbackManager, so the context must be an Activity that is
 * also an AppOpenAdActivity. Each outcome is reported through reportFbShareResult and then passed
 * on to the optional mCallback.
 */
package com.renteto.feature.share.v2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.common.ui.ToastUtils
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.infra.ui.AppOpenAdActivity
import events.EventLogger

class FacebookShareHelper : BaseShareHelper {
    override val shareDestination: String
        get() = "facebook"

    override val shareEventName: String
        get() = "Facebook"

    override val shareOptionItem: ShareAppOptionItem
        get() = ShareAppOptionItem.FACEBOOK

    override val apiShareName: String
        get() = "Facebook"

    /**
     * Optional listener for dialog outcomes, set by the three-argument constructor or directly; it
     * must be assigned before the dialog returns to hear the result.
     */
    var mCallback: FBShareResultCallback? = null

    constructor(ctx: Context?, shareData: ShareData) : super(ctx, shareData)

    constructor(ctx: Context, mShareData: ShareData, callback: FBShareResultCallback?) : this(ctx, mShareData) {
        mCallback = callback
    }

    private val internalResultCallback: FacebookCallback<Sharer.Result> = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            // A success without a postId still counts as a success, but it is tagged "success2" so
            // the two cases stay apart in the logs.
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
                // Cancel and error both reach the listener as a result with a null postId, so by
                // the result alone it cannot tell them from a "success2" success.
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
     * Sends the same outcome string to both EventLogger and ShareEventTracker, together with
     * mShareUrl and the item's action button; errorMsg is empty for outcomes that are not errors.
     */
    private fun reportFbShareResult(result: String, errorMsg: String?) {
        EventLogger.logShareResult(shareEventName, mShareData.docid, mShareData.source, result,
            mShareData.actionButton, errorMsg, mShareData)
        ShareEventTracker.reportShareResult(mShareData, shareOptionItem, result, mShareUrl,
                mShareData.actionButton)
    }

    private fun shareImageToFB() {
        val builder = SharePhotoContent.Builder()
        val uri = getUriForShareFile(mShareData.image)
        // Without a content URI for the image there is nothing to attach, so the user is told and
        // an error is reported before any dialog is built.
        if (uri == null) {
            ToastUtils.showToast(Toast.LENGTH_LONG, mCtx!!.getString(R.string.fb_sharing_error))
            reportFbShareResult("error", "Image url is null")
            return
        }
        builder.addPhoto(SharePhoto.Builder().setImageUrl(uri).build())
        val hashtag = ShareHashtag.Builder()
            .setHashtag(buildShareContent())
            .build()
        builder.setShareHashtag(hashtag)

        // Both casts throw if mCtx is not an Activity that is also a AppOpenAdActivity; the
        // callbackManager must be that activity's so its result routing reaches
        // internalResultCallback.
        val shareDialog = ShareDialog(mCtx as Activity)
        shareDialog.registerCallback((mCtx as AppOpenAdActivity).callbackManager, internalResultCallback)
        val content = builder.build()

        // canShow is false when the dialog has no way to present photo content, and that case is
        // reported as Facebook not installed; show can still throw, and that failure is reported
        // as an error with the exception text.
        if (shareDialog.canShow(content)) {
            try {
                shareDialog.show(content)
            } catch (e: Exception) {
                ToastUtils.showToast(Toast.LENGTH_LONG, mCtx!!.getString(R.string.fb_sharing_error))
                reportFbShareResult("error", e.toString())
            }
        } else {
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                mCtx!!.getString(R.string.msg_facebook_not_installed)
            )
            reportFbShareResult("error", "Can not show FB share dialog")
        }
    }

    private fun shareTextToFB() {
        val builder = ShareLinkContent.Builder()
        // A null share url would make Uri.parse throw, since it rejects null.
        builder.setContentUrl(Uri.parse(getShareUrl()))
        val hashtag = ShareHashtag.Builder()
            .setHashtag(buildShareContent())
            .build()
        builder.setShareHashtag(hashtag)
        if (!mShareData.quote.isNullOrEmpty()) {
            builder.setQuote(mShareData.quote)
        }
        val shareDialog = ShareDialog(mCtx as Activity)
        shareDialog.registerCallback((mCtx as AppOpenAdActivity).callbackManager, internalResultCallback)
        // AUTOMATIC mode leaves it to the SDK to choose how the link dialog is presented.
        shareDialog.show(builder.build(), ShareDialog.Mode.AUTOMATIC)
    }

    /**
     * A null context returns at once and reports nothing.
     */
    override fun doShare() {
        if (mCtx == null) return

        if (mShareData.purpose == ShareData.Purpose.IMAGE) {
            shareImageToFB()
        } else {
            shareTextToFB()
        }

        // Logged for both paths, even after the image path has returned early with an error
        // report.
        ShareEventTracker.reportShareDoc(mShareData, shareDestination)
        EventLogger.logShareDoc(shareEventName, mShareData.docid, mShareData.tag,
            mShareData.sourcePage, mShareData.actionButton, mShareData.source, mShareData)
    }
}
