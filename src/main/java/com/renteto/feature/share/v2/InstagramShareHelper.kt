/*
 * Shares an image to Instagram through a system chooser, after confirming that the Instagram
 * package can handle a send intent carrying the image URI and the share text. Purposes other than
 * IMAGE are refused with a toast. Every path that gets past the null-context check ends in one
 * reportShareEvent call with "success" or "failed".
 */
package com.renteto.feature.share.v2

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.common.ui.ToastUtils
import com.renteto.R
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem

class InstagramShareHelper(ctx: Context?, shareData: ShareData) : BaseShareHelper(ctx, shareData) {
    override val shareDestination: String
        get() = "instagram"

    override val shareEventName: String
        get() = "Instagram"

    override val shareOptionItem: ShareAppOptionItem
        get() = ShareAppOptionItem.INSTAGRAM

    override val apiShareName: String
        get() = "instagram"

    override fun doShare() {
        if (mCtx == null) return
        val intent = Intent(Intent.ACTION_SEND)
        if (mShareData.purpose == ShareData.Purpose.IMAGE) {
            val imageUri = getUriForShareFile(mShareData.image)
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            // The wildcard type lets the intent match image filters in the target package whatever
            // the file's actual format.
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_TEXT, buildShareContent())
            if (findResolveInfoForShareOption(intent, ShareAppOptionItem.INSTAGRAM.packageName)) {
                mCtx!!.startActivity(Intent.createChooser(intent, mCtx!!.getString(R.string.share)))
                // Reported as success once the chooser opens, before the user picks a target or
                // sends anything.
                reportShareEvent("success")
            } else {
                ToastUtils.showToast(Toast.LENGTH_LONG, mCtx!!.getString(R.string.error_not_installed, "Instagram"))
                reportShareEvent("failed")
            }
        } else {
            // only image shares are supported here
            ToastUtils.showToast(Toast.LENGTH_LONG, mCtx!!.getString(R.string.share_instagram_web_failed_tip))
            reportShareEvent("failed")
        }
    }
}
