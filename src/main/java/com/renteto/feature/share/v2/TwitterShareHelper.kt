/*
 * Shares ShareData to the Twitter app, or falls back to the web tweet page. createIntent first
 * tries createTwitterIntent, which queries activities for a SEND intent and pins it to a component
 * from the Twitter package. Only when no such component exists does it use createWebIntent's VIEW
 * URL. doShare launches whichever intent results and reports success unless startActivity throws.
 * The twitterToMessenger flag, which can be changed after construction, decides which Twitter
 * activity is preferred.
 */
package com.renteto.feature.share.v2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import java.util.Locale
import app.common.ui.ToastUtils

/**
 * create the intent order by following
 * 1. twitter client
 * 2. web version
 */
class TwitterShareHelper(
    ctx: Context?,
    shareData: ShareData,
    private var twitterToMessenger: Boolean = false
) :
    BaseShareHelper(ctx, shareData) {

    override val shareDestination: String = "twitter"
    override val shareEventName: String = "Twitter"
    override val shareOptionItem: ShareAppOptionItem = ShareAppOptionItem.TWITTER

    /**
     * Caches the buildShareContent result so the share text is built once per helper instance.
     */
    private var twitterText: String? = null

    override val apiShareName: String
        get() = "Twitter"

    companion object {
        private const val TWITTER_PACKAGE_NAME = "com.twitter.android"
        /**
         * The two %s slots are filled in order with the URL-encoded title and the URL-encoded
         * share URL.
         */
        private const val WEB_INTENT = "https://twitter.com/intent/tweet?text=%s&url=%s"
    }

    fun setTwitterToMessenger(toMessenger: Boolean) {
        twitterToMessenger = toMessenger

    }

    private fun getTwitterText(): String? {
        // If buildShareContent returns null, the cache stays empty and the content is rebuilt on
        // the next call.
        if (twitterText == null) {
            twitterText = buildShareContent()
        }
        return twitterText
    }

    fun createIntent(): Intent {
        /** 1. create twitter app intent, may null if twitter not installed */
        val tmp = createTwitterIntent()
        return tmp ?: createWebIntent()
    }

    fun createTwitterIntent(): Intent? {
        val intent = Intent(Intent.ACTION_SEND)

        val text = StringBuilder()
        if (!TextUtils.isEmpty(getTwitterText())) {
            text.append(getTwitterText())
        }

        intent.putExtra(Intent.EXTRA_TEXT, text.toString())
        intent.type = "text/plain"

        // Image shares replace the text/plain type set above, so the activity query matches
        // receivers of JPEG images instead.
        if (mShareData.purpose == ShareData.Purpose.IMAGE) {
            val contentUri: Uri? = getUriForShareFile(mShareData.image)
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            intent.type = "image/jpeg"
        }

        // Unlike doShare, this method throws if the context is null.
        val pm: PackageManager = mCtx!!.packageManager
        val activityList: List<ResolveInfo> = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The chosen name is matched as a case-insensitive substring of each activity class name.
        // For example, an activity whose name contains "Composer" matches when twitterToMessenger
        // is false.
        val className = if (twitterToMessenger) "DMActivity" else "composer"
        var hasTwitterClient = false
        for (app in activityList) {
            if (app.activityInfo.packageName.startsWith(TWITTER_PACKAGE_NAME, false)) {
                hasTwitterClient = true
                val activityInfo: ActivityInfo = app.activityInfo
                val name = ComponentName(
                    activityInfo.packageName, activityInfo.name
                )
                // Every Twitter-package match overwrites the component. If no activity name
                // contains className, the intent targets the last match in the list.
                intent.setComponent(name)
                if (!TextUtils.isEmpty(className) && app.activityInfo.name.lowercase(Locale.getDefault()).contains(
                        className.lowercase(Locale.getDefault()),
                        false
                    )
                ) {
                    return intent
                }
            }
        }
        // Returning null tells createIntent to use the web fallback.
        return if (hasTwitterClient) {
            intent
        } else null
    }

    fun createWebIntent(): Intent {
        val url =
            String.format(
                WEB_INTENT,
                Uri.encode(mShareData.title),
                Uri.encode(
                    getShareUrl()
                )
            )
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    override fun doShare() {
        val context = mCtx ?: return
        val intent = createIntent()
        // NEW_TASK is needed to start an activity from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any launch exception shows the not-installed toast and returns, so no event is reported
        // on this path.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                context.getString(R.string.error_text_app_not_installed, shareEventName)
            )
            return
        }
        reportShareEvent("success")
    }
}
