/*
 * Handles the broadcast sent after the user picks an app in the system share chooser. It reads the
 * chosen component and the share context from intent extras, then reports the share through three
 * tracking calls. The companion keys must match the keys the sender put on the intent, or those
 * values arrive as null.
 */
package com.renteto.feature.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.renteto.data.ShareData
import com.renteto.feature.share.trackevent.ShareEventTracker
import events.EventLogger

class SystemShareBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val SHARE_ID = "shareID"
        const val SHARE_DESTINATION_ID = "shareDestinationID"
        const val SHARE_PURPOSE = "sharePurpose"
        const val SHARE_TAG = "shareTag"
        const val SHARE_SOURCE_PAGE = "shareSourcePage"
        const val SHARE_ACTION_BUTTON = "shareActionButton"
        const val SHARE_SOURCE = "shareSource"
        const val SHARE_META = "shareMeta"
        const val SHARE_URL = "shareUrl"
        const val SHARE_DATA = "shareData"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // Without a chosen component the whole block is skipped, so nothing is logged.
            val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            componentName?.let {
                var systemShareApp = ShareAppOptionItem.getEnum(componentName)
                // A known app is reported by its enum name, and an unrecognised one falls back to
                // the component's short string form.
                val systemShareAppName = if (systemShareApp != ShareAppOptionItem.NULL) systemShareApp.name else componentName.toShortString()
                val shareId = intent.getStringExtra(SHARE_ID)
                val shareDestinationId = intent.getStringExtra(SHARE_DESTINATION_ID)
                // This extra is read with a literal key that is not among the companion constants.
                val docid = intent.getStringExtra("doc_id")
                val purposeStr = intent.getStringExtra(SHARE_PURPOSE)
                // valueOf throws IllegalArgumentException unless the string exactly matches a
                // Purpose constant name, so the sender must put the enum name itself.
                val purpose = if (purposeStr != null) ShareData.Purpose.valueOf(purposeStr) else null
                val shareTag = intent.getStringExtra(SHARE_TAG)
                val shareSourcePage = intent.getStringExtra(SHARE_SOURCE_PAGE)
                val shareActionButton = intent.getStringExtra(SHARE_ACTION_BUTTON)
                val shareSource = intent.getStringExtra(SHARE_SOURCE)
                val shareMeta = intent.getStringExtra(SHARE_META)
                val shareUrl = intent.getStringExtra(SHARE_URL)
                // as? yields null when the extra is absent or is not a ShareData.
                val shareData = intent.getSerializableExtra(SHARE_DATA) as? ShareData

                // The first two calls receive the resolved app name, while reportSystemShareResult
                // receives the raw component and resolves it again. Its result is always passed as
                // "success".
                ShareEventTracker.reportShareDoc(docid, systemShareAppName, shareTag, shareMeta)
                EventLogger.logShareSend(systemShareAppName, docid, shareTag, shareSourcePage, shareActionButton, shareSource, shareData)
                ShareEventTracker.reportSystemShareResult(shareId, purpose, shareDestinationId, docid, componentName, "success", shareUrl, shareSourcePage);
            }
        }
    }
}
