/*
 * Shares by email: buildContent assembles a compose intent with a fallback subject and body, an
 * optional image attachment and a mailto address, and doShare pins it to a preferred mail app,
 * launches it and reports the outcome. The open hooks run after the extras are set, so subclasses
 * can change addressing and app selection.
 */
package com.renteto.feature.share.v2


import com.renteto.R
import app.common.ui.ToastUtils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.widget.Toast

import com.renteto.data.ShareData
import com.renteto.data.ShareData.Purpose
import com.renteto.feature.share.ShareAppOptionItem

open class EmailShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {
    @SuppressLint("StringFormatMatches")
    open fun buildContent(): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SENDTO
        // For non-image shares, addMoreIntentFields later calls setDataAndType with a null type,
        // which clears this value.
        intent.type = "message/rfc822"

        if (mShareData.purpose == Purpose.IMAGE) {
            intent.putExtra(Intent.EXTRA_STREAM, getUriForShareFile(mShareData.image))
        }

        val ctx = mCtx ?: return intent
        val appName = ctx.getString(R.string.app_display_name)

        // A non-empty shareTitle wins; otherwise channel shares name the channel and the app, and
        // other shares use the default title with the app name.
        val title = shareTitle.let {
            if (it.isNullOrEmpty()) {
                if (mShareData.purpose == Purpose.SHARE_CHANNEL) {
                    ctx.getString(R.string.share_email_title_channel_follow, mShareData.chnName, appName)
                } else {
                    ctx.getString(R.string.share_email_title_default, appName)
                }
            } else {
                it
            }
        }
        // Likewise, the HTML from buildEmailBody wins; otherwise channel shares get a formatted
        // line with the channel name and URL, and other shares get the bare URL.
        val body = buildEmailBody().let {
            if (it.isNullOrEmpty()) {
                if (mShareData.purpose == Purpose.SHARE_CHANNEL) {
                    ctx.getString(R.string.email_share_content_channel_format, mShareData.chnName, getShareUrl())
                } else {
                    getShareUrl()
                }
            } else {
                it
            }
        }

        @Suppress("DEPRECATION")
        intent.putExtra(
            Intent.EXTRA_TEXT,
            Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT)
        )
        intent.putExtra(Intent.EXTRA_HTML_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TITLE, title)

        // email attach image
        if (mShareData.purpose == Purpose.IMAGE) {
            // ACTION_SEND is used for every image share, but the JPEG type is set only for paths
            // under /storage/emulated; other paths keep message/rfc822.
            intent.setAction(Intent.ACTION_SEND)
            if (mShareData.image?.startsWith("/storage/emulated") == true) {
                intent.type = "image/jpeg"
                intent.putExtra(Intent.EXTRA_STREAM, getUriForShareFile(mShareData.image))
            }
        }

        addMoreIntentFields(intent)

        return intent
    }

    /**
     * Keeps the current type only for image shares; a null shareTo yields a bare mailto: URI.
     */
    open fun addMoreIntentFields(it: Intent) {
        // append a destination address
        it.setDataAndType(
            Uri.parse("mailto:" + Uri.encode(mShareData.shareTo?.toString() ?: "")),
            if (mShareData.purpose == Purpose.IMAGE) it.type else null
        )
    }

    /**
     * Tries each name fragment, in the listed order, against every matching activity's class name,
     * so an earlier fragment wins whatever order the query returns; the first hit pins the intent,
     * and with no hit the system resolves it.
     */
    open fun resolveMailApp(it: Intent) {
        val ctx = mCtx ?: return
        // activity name fragments of known mail apps, in order of preference
        val mailApp = arrayOf("composeactivitygmailexternal", "com.microsoft.office.outlook.compose.ComposeActivityWithFragment", "com.samsung.android.email.composer.activity.MessageCompose", "com.yahoo.mail.flux.ui.MailComposeActivity", "mail")
        val activities = ctx.packageManager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY)
        for (app in mailApp) {
            for (info in activities) {
                if (info.activityInfo.name.contains(app)) {
                    val name = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                    it.setClassName(name.packageName, name.className)
                    return
                }
            }
        }
    }

    override fun doShare() {
        val intent = buildContent()
        resolveMailApp(intent)
        // buildContent and resolveMailApp have already run, so with no context that work is
        // discarded and nothing is reported.
        if (mCtx == null) return
        try {
            mCtx?.apply {
                if (this is Activity) {
                    // From an activity, the launch uses CODE_REQUEST_EMAIL so the result comes
                    // back to that activity.
                    this.startActivityForResult(intent, ShareUtilV2.CODE_REQUEST_EMAIL)
                } else {
                    this.startActivity(intent)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils.showToastResource(R.string.email_not_available, Toast.LENGTH_LONG, false)
            reportShareEvent("failed")
            return
        }
        // Success means the compose screen was launched, not that a message was sent.
        reportShareEvent("success")
    }

    /**
     * fullContent replaces shareBody whenever it is non-null, even if empty; empty text returns
     * null so the caller falls back. Example: body Hi and URL u give <div>Hi</div><br><a>u</a>.
     */
    private fun buildEmailBody(): String? {
        var body: String? = shareBody
        val url = getShareUrl()

        if (mShareData.fullContent != null) {
            body = mShareData.fullContent
        }

        if (TextUtils.isEmpty(body)) {
            return null
        }

        return "<div>" + body + "</div><br>" + "<a>" + url + "</a>"
    }

    override val shareDestination: String get() {
        return "email"
    }

    override val shareEventName: String get() {
        return "Email"
    }

    override val shareOptionItem: ShareAppOptionItem get() {
        return ShareAppOptionItem.MAIL
    }

    override val apiShareName: String get() {
        return "Mail"
    }
}
