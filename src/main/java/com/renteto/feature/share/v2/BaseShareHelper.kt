/*
 * Shared base for per-app share helpers: it builds a tracked share URL, fetches a shortened URL,
 * title and body from a share API, and then hands off to the subclass's doShare. A caller invokes
 * share(); needWaitForAPI may start fetchShareInfo and show a progress dialog, and the fetch
 * callback calls share() again, which then reports via apiShare and runs doShare. Values returned
 * by the API are held in the apiShare* fields and take priority over ShareData in the title, body
 * and URL getters. The fetch flags and the retry counter are shared state between share() and the
 * fetch callbacks.
 */
package com.renteto.feature.share.v2

import pelrimex.AbExpManager
import abtest.ShareAbTestKeys
import events.EventLogger
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.util.PreferenceStore
import com.renteto.api.doc.ShareDocApi
import com.renteto.api.share.GetShareUrlApi
import com.renteto.common.service.NBFileProvider
import com.renteto.data.ShareData
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.ShareHelper
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.feature.share.trackevent.ShareIdManager
import com.renteto.feature.widgets.dialog.ProgressDialog
import flags.AdFeatureFlag
import androidx.core.content.FileProvider
import java.io.File
import app.config2.LocaleManager
import config.RemoteConfig
import app.push.AppState
import app.work3.MainThreadHandler
import androidx.appcompat.app.AppCompatActivity

/**
 * Subclasses supply the target app, event names and API share name, and perform the actual send in
 * doShare.
 */
abstract class BaseShareHelper(mCtx: Context?, mShareData: ShareData) {

    companion object {
        /**
         * 分享类型的comment
         */
        const val KEY_SHARE_COMMENT_ID = "share_comment_id";

        /**
         * 分享类型的回复
         */
        const val KEY_SHARE_REPLY_ID = "share_reply_id";

        const val KEY_SHARE_SMS_BUCKET = "share_sms_bucket";
    }

    //shareapi中获取的url
    var apiShareUrl: String? = null

    //shareapi中获取的原始url
    var apiShareOriginalUrl: String? = null

    //shareapi中获取的标题
    var apiShareTitle: String? = null

    //shareapi中获取的邮件正文
    var apiShareBody: String? = null

    /**
     * Declared volatile but not read or written by any method here.
     */
    @Volatile
    var mbFetchingShareImage: Boolean? = null

    /**
     * True while a share-info request is in flight; needWaitForAPI only starts a new fetch when
     * this is false, and every fetch callback sets it back to false.
     */
    @Volatile
    var mbFetchingTinyUrl = false

    /**
     * Decremented by each waiting pass of needWaitForAPI; once below 1, share() proceeds without
     * waiting for API data.
     */
    var maxFetchRetryCount = 3

    /**
     * Non-null once a fetch returned a usable short URL; needWaitForAPI stops waiting from then
     * on.
     */
    var mTinyUrl: String? = null

    @JvmField
    var mShareUrl: String? = null

    var mProgressDialog: ProgressDialog? = null

    @JvmField
    var mCtx = mCtx

    @JvmField
    var mShareData = mShareData
    val shareTitle: String?
        get() {
            // Comment shares use the quoted text as their title on every target except Facebook;
            // otherwise the API title wins, then ShareData.shareTitle, then ShareData.title.
            if (mShareData.commentId != null && this !is FacebookShareHelper) {
                return mShareData.quote
            }
            if (!TextUtils.isEmpty(apiShareTitle)) return apiShareTitle
            return if (!TextUtils.isEmpty(mShareData.shareTitle))
                mShareData.shareTitle
            else
                mShareData.title
        }

    val shareBody: String?
        get() = if (!TextUtils.isEmpty(apiShareBody))
            apiShareBody
        else
            mShareData.shareBody

    abstract val shareOptionItem: ShareAppOptionItem
    abstract val shareEventName: String
    abstract val shareDestination: String

    abstract val apiShareName: String

    /**
     * 根据不同分享类型定义落地页的s值
     */
    fun getUrlSnsNumber(): String {
        // The returned value is inserted directly as a query parameter by appendShareUrlParam; any
        // option not listed here is tagged a99.
        return when (shareOptionItem) {
            ShareAppOptionItem.FACEBOOK -> "s=a1"
            ShareAppOptionItem.TWITTER -> "s=a2"
            ShareAppOptionItem.MAIL -> "s=a3"
            ShareAppOptionItem.SMS -> "s=a4"
            ShareAppOptionItem.WHATSAPP -> "s=a6"
            ShareAppOptionItem.CLIPBOARD -> "s=a7"
            ShareAppOptionItem.FB_MESSENGER -> "s=a8"
            ShareAppOptionItem.INSTAGRAM -> "s=a9"
            ShareAppOptionItem.TELEGRAM -> "s=a10"
            ShareAppOptionItem.LINE -> "s=a11"
            ShareAppOptionItem.KAKAO -> "s=a12"
            ShareAppOptionItem.FB_GROUP -> "s=a13"
            ShareAppOptionItem.FB_STORY -> "s=a14"
            ShareAppOptionItem.Nextdoor -> "s=a15"
            else -> "s=a99"
        }
    }

    open fun getShareUrl(): String? {
        // With no API URL, a local URL whose path contains "/n/" is replaced by a share-page URL
        // built from the encoded docid and ctype (defaulting to "news"), with ctype repeated as a
        // query parameter when the source URL had one, and tagged gen_by=android. A URL supplied
        // by the API is returned unchanged.
        return if (TextUtils.isEmpty(apiShareUrl)) {
            var shareUrl = getOriginShareUrl()
            if (shareUrl?.contains("/n/") == true) {
                val ctype = if (!TextUtils.isEmpty(mShareData.ctype)) mShareData.ctype else "news";
                shareUrl = "https://www.dalnelin.com/share/" + NewsDetailUtil.encodeDocId(mShareData.docid) + "-" + ctype
                if (!TextUtils.isEmpty(mShareData.url) && mShareData.url.contains("ctype=")) {
                    shareUrl += "?ctype=" + mShareData.ctype;
                }
                shareUrl = appendShareUrlParam(shareUrl, false)
            }
            shareUrl
        } else {
            getOriginShareUrl()
        }
    }

    private fun getOriginShareUrl(): String? {
        // Builds the local URL only once and reuses it, so repeated calls keep the same send_time
        // and destination id.
        if (TextUtils.isEmpty(apiShareUrl)) {
            if (TextUtils.isEmpty(mShareUrl)) mShareUrl = buildShareUrl()
            return mShareUrl
        } else return apiShareUrl
    }

    fun buildShareUrl(): String? {
        return if (TextUtils.isEmpty(mShareData.url)) null else appendShareUrlParam(mShareData.url, true)
    }

    private fun appendShareUrlParam(baseUrl: String, buildForApi: Boolean): String {
        // Example for a MAIL share of "a?id=1" with no comment or reply and buildForApi true:
        // "a?id=1&s=a3&share_destination_id=…&pd=…&hl=…_…&send_time=…&actBtn=…&_f=app_share", with
        // send_time in seconds (1700000000123 ms becomes 1700000000).
        val sb = StringBuilder(baseUrl)
        //--------------------append parameters begin-------------------------------------------------
        if (baseUrl.contains("?")) {
            sb.append("&")
        } else {
            sb.append("?")
        }
        //sns number
        sb.append(getUrlSnsNumber())
        //share destination id
        if (mShareData.shareDestinationId == null) mShareData.shareDestinationId = ShareIdManager.createShareDestinationId()
        sb.append("&share_destination_id=").append(mShareData.shareDestinationId)
        //pd
        sb.append("&pd=").append(AppState.getPd())
        //hl
        sb.append("&hl=").append(LocaleManager.getInstance().language).append("_").append(LocaleManager.getInstance().country)
        //send time
        sb.append("&send_time=").append(System.currentTimeMillis() / 1000)
        if (!TextUtils.isEmpty(mShareData.commentId)) {
            sb.append("&share_comment_id=").append(mShareData.commentId)
        }
        if (!TextUtils.isEmpty(mShareData.replyId)) {
            sb.append("&share_reply_id=").append(mShareData.replyId)
        }
        //actionbutton
        sb.append("&actBtn=").append(mShareData.actionButton)
        // Null when there are no experiments; an empty string when none of them is a share
        // experiment.
        val shareBucketInfo: String? = getShareBucketInfo()
        if (shareBucketInfo != null && shareBucketInfo.isNotEmpty()) {
            sb.append(shareBucketInfo)
        }
        //f字段
        sb.append("&_f=app_share")
        //gen_by
        if (!buildForApi) {
            sb.append("&gen_by=android")
        }
        return sb.toString()
    }

    private fun getShareBucketInfo(): String? {
        val abExpMap: Map<String, String?> = AbExpManager.getAbExpMap()
        if (abExpMap.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        // Only experiments whose key is listed in ShareAbTestKeys.keyMap are appended; an
        // exception stops the loop and keeps whatever was appended so far.
        try {
            for (entry in abExpMap.entries) {
                val key = entry.key
                val ab = entry.value
                val shareABTestKeyMap = ShareAbTestKeys.keyMap
                if (shareABTestKeyMap.containsKey(key)) {
                    builder.append("&").append(key).append("=").append(ab)
                }
            }
        } catch (_: Exception) {
        }
        return builder.toString()
    }

    private fun needWaitForAPI(): Boolean {
        val shareUrl = getOriginShareUrl()
        // Starting at 3, the count allows at most three waiting passes (3, 2, 1) per helper before
        // share() goes ahead without API data.
        if (maxFetchRetryCount < 1) {
            return false
        }
        var wait = false
        // Waits only for a non-empty URL, when no short URL was received yet and the ShareData
        // asks for the API; each waiting pass uses one retry, and a new request starts only if
        // none is running.
        if (!TextUtils.isEmpty(shareUrl) && mTinyUrl == null) {
            if (mShareData.requestShareApi) {
                maxFetchRetryCount--
                if (!mbFetchingTinyUrl) {
                    fetchShareInfo(shareUrl, mShareData.docid, getUrlSnsNumber())
                } else if (!mbFetchingTinyUrl) {
                    // the running request finished in the meantime
                    return wait
                }
                wait = true
            }
        }
        return wait
    }

    fun fetchShareInfo(
        composedUrl: String?,
        docid: String?,
        source: String?
    ) {
        // Cleared by either callback before it calls share() again.
        mbFetchingTinyUrl = true
        // A remote config flag chooses between the coroutine-based ShareHelper request and the
        // older GetShareUrlApi request; both update the same fields and re-enter share().
        if (RemoteConfig.PopupConfigStore.isEnabled(
                AdFeatureFlag.ENABLE_SHARE_PROTOBUF_API.key,
                AdFeatureFlag.ENABLE_SHARE_PROTOBUF_API.defaultValue
            )
        ) {
            // walk the wrapped contexts up to the hosting activity
            var activity: Activity? = null
            var context: Context? = mCtx
            if (context != null) {
                // Unwraps ContextWrapper layers until an Activity is found; a context that is
                // neither throws. The coroutine request needs an AppCompatActivity's
                // lifecycleScope, so no request is made for other contexts.
                while (true) {
                    if (context !is ContextWrapper) {
                        throw IllegalStateException("Permissions should be called in the context of an Activity")
                    }
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
            }
            (activity as? AppCompatActivity)?.let { baseActivity ->
                ShareHelper.getShareUrl(
                    baseActivity.lifecycleScope,
                    docid,
                    source,
                    mShareData,
                    composedUrl
                ) { shareUrlResponse ->
                    if (!TextUtils.isEmpty(shareUrlResponse.shareUrl) && !TextUtils.isEmpty(shareUrlResponse.shareOriginalUrl)) {
                        mTinyUrl = shareUrlResponse.shareUrl
                        apiShareUrl = shareUrlResponse.shareUrl
                        apiShareOriginalUrl = shareUrlResponse.shareOriginalUrl
                        apiShareTitle = shareUrlResponse.shareTitle
                    }
                    if (!TextUtils.isEmpty(shareUrlResponse.shareUrl)
                        && !TextUtils.isEmpty(shareUrlResponse.shareTitle)
                        && !TextUtils.isEmpty(shareUrlResponse.shareOriginalUrl)
                        && !TextUtils.isEmpty(shareUrlResponse.shareBody)
                    ) {
                        apiShareBody = shareUrlResponse.shareBody
                    }
                    mbFetchingTinyUrl = false
                    // Re-entering share() with mTinyUrl now set skips the wait; after an empty
                    // response mTinyUrl stays null, so share() may fetch again until the retries
                    // are used up.
                    share()
                }
            }
        } else {
            GetShareUrlApi {
                val getShareUrlApi = it as GetShareUrlApi
                // isResultReady gates URL and title, while the mail body has its own readiness
                // check.
                if (getShareUrlApi.isResultReady) {
                    mTinyUrl = getShareUrlApi.shareUrl
                    apiShareUrl = getShareUrlApi.shareUrl
                    apiShareOriginalUrl = getShareUrlApi.shareOriginalUrl
                    apiShareTitle = getShareUrlApi.shareTitle
                }
                if (getShareUrlApi.isResultReadyForMail) {
                    apiShareBody = getShareUrlApi.shareBody
                }
                mbFetchingTinyUrl = false
                share()
            }
                .setAppendix(composedUrl)
                .setDocid(docid)
                .setSource(source)
                .setCommentId(mShareData.commentId)
                .setReplyId(mShareData.replyId)
                .dispatch()
        }
    }

    fun share() {
        val mCtx = mCtx
        // Nothing is shared without a context or while the hosting activity is finishing.
        if (mShareData == null || mCtx == null) return
        if (mCtx is Activity) {
            if (mCtx.isFinishing) {
                return
            }
        }

        if (needWaitForAPI()) {
            // waiting for the share info request
            if (mProgressDialog == null) {
                // The dialog is created on the main thread and not cancellable, so the user waits
                // for the fetch callback, which calls share() again.
                MainThreadHandler.post {
                    val context = this.mCtx
                    if (context != null) {
                        mProgressDialog = ProgressDialog(context)
                        mProgressDialog!!.setCancelable(false)
                        mProgressDialog!!.show()
                    }
                }
            }
            return
        }

        // Reached once no wait is needed; the dialog from an earlier waiting pass is dismissed,
        // ignoring any error from a window that is already gone.
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                try {
                    mProgressDialog!!.dismiss()
                } catch (_: Exception) {
                }
            }
            mProgressDialog = null
        }
        // we should call API anyway
        apiShare()
        doShare()

        PreferenceStore.putString("last_share_item", javaClass.simpleName)
    }

    abstract fun doShare()

    fun apiShare() {
        // Shares without a docid are not reported to the server; the same remote flag as in
        // fetchShareInfo selects the request type and its result is not read here.
        if (TextUtils.isEmpty(mShareData.docid)) return
        if (RemoteConfig.PopupConfigStore.isEnabled(
                AdFeatureFlag.ENABLE_SHARE_PROTOBUF_API.key,
                AdFeatureFlag.ENABLE_SHARE_PROTOBUF_API.defaultValue
            )
        ) {
            // walk the wrapped contexts up to the hosting activity
            var activity: Activity? = null
            var context: Context? = mCtx
            if (context != null) {
                while (true) {
                    if (context !is ContextWrapper) {
                        throw IllegalStateException("Permissions should be called in the context of an Activity")
                    }
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
            }
            (activity as? AppCompatActivity)?.let { lifecycle ->
                ShareHelper.shareDoc(
                    lifecycle.lifecycleScope,
                    mShareData.docid,
                    mShareData,
                    apiShareName
                )
            }
        } else {
            ShareDocApi(null).setParameters(
                mShareData.docid,
                mShareData,
                apiShareName
            )
                .dispatch()
        }
    }

    /**
     * ShareData.fullContent wins when set; otherwise the text is two lines, the quote or body
     * first and the share URL second, since trimIndent drops the blank first and last lines and
     * the common indentation.
     */
    fun buildShareContent(): String? {
        var shareBody = shareBody
        var content: String? = mShareData.fullContent
        if (null == content) {
            if (mShareData.commentId != null && this !is FacebookShareHelper) {
                content = """
                ${mShareData.quote}
                ${getShareUrl()}
                """.trimIndent()
            } else {
                // An empty body falls back to the title, prefixed with the channel name only for
                // channel shares.
                if (TextUtils.isEmpty(shareBody)) {
                    // The channel name is prefixed only when the purpose is SHARE_CHANNEL and
                    // chnName is not empty.
                    shareBody = if (mShareData.purpose == ShareData.Purpose.SHARE_CHANNEL && !TextUtils.isEmpty(mShareData.chnName)) {
                        app.process.StringUtils.concat(mShareData.chnName, shareTitle)
                    } else {
                        shareTitle
                    }
                }
                content = """
                $shareBody
                ${getShareUrl()}
                """.trimIndent()
            }
        }
        return content
    }

    fun getUriForShareFile(filepath: String): Uri? {
        var tempFilepath = filepath
        if (TextUtils.isEmpty(tempFilepath) || mCtx == null) {
            return null
        }
        try {
            // Any prefix before "/storage/emulated" is cut off, so
            // "/mnt/x/storage/emulated/0/a.jpg" becomes "/storage/emulated/0/a.jpg". FileProvider
            // throws for files outside its configured roots, which is caught and yields null.
            if (tempFilepath.contains("/storage/emulated/")) {
                val startIndex = tempFilepath.indexOf("/storage/emulated")
                tempFilepath = tempFilepath.substring(startIndex)
            }
            val file = File(tempFilepath)
            return FileProvider.getUriForFile(mCtx!!, NBFileProvider.Companion.getAuthority(mCtx!!), file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun findResolveInfoForShareOption(shareIntent: Intent, targetPackage: String?): Boolean {
        if (mCtx == null) {
            return false
        }

        // Pins the intent to the first resolving package whose name contains targetPackage as a
        // substring; targetPackage must be non-null whenever any activity resolves.
        val activities = mCtx!!.packageManager
            .queryIntentActivities(shareIntent, 0)
        for (app in activities) {
            val name = app.activityInfo.packageName
            // First look for the Preferred app.

            if (name.contains(targetPackage!!)) {
                // We found it!
                shareIntent.setPackage(name)
                return true
            }
        }
        return false
    }

    fun reportShareEvent(shareResult: String?) {
        // Automated monkey test runs send no share events.
        if (ActivityManager.isUserAMonkey()) return
        ShareEventTracker.reportShareDoc(mShareData, shareDestination)
        EventLogger.logShareSend(
            shareEventName,
            mShareData.docid,
            mShareData.tag,
            mShareData.sourcePage,
            mShareData.actionButton,
            mShareData.source,
            mShareData
        )
        // shareResult must be non-null; the reported URL is the API's original URL when present,
        // otherwise the locally built mShareUrl.
        ShareEventTracker.reportShareResult(
            mShareData,
            shareOptionItem,
            shareResult!!,
            if (TextUtils.isEmpty(apiShareOriginalUrl)) mShareUrl else apiShareOriginalUrl,
            mShareData.actionButton
        )
    }
}
