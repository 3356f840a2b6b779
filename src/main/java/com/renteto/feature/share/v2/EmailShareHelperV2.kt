package com.renteto.feature.share.v2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.renteto.data.ShareData

/**
 * Wraps the email intent in a chooser and addresses it through EXTRA_EMAIL instead of in the
 * mailto URI.
 */
class EmailShareHelperV2(ctx: Context?, shareData: ShareData) : EmailShareHelper(ctx, shareData) {
    @SuppressLint("StringFormatMatches")
    final override fun buildContent(): Intent {
        // Final, so subclasses cannot drop the chooser wrapping.
        return Intent.createChooser(super.buildContent(), "Choose Email...")
    }

    override fun addMoreIntentFields(it: Intent) {
        if (mShareData.purpose != ShareData.Purpose.IMAGE) {
            it.data = Uri.parse("mailto:")
        }
        it.putExtra(Intent.EXTRA_EMAIL, arrayOf(mShareData.shareTo))
    }

    /**
     * Left empty, since pinning a class on the chooser intent would bypass the chooser.
     */
    override fun resolveMailApp(it: Intent) {
    }
}
