/*
 * Callbacks that ShareEventTracker runs on its registered listeners after it logs each share
 * stage: share started, destination chosen, in-app share result, and system chooser result.
 */
package com.renteto.feature.share.trackevent

import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem

interface ShareEventListener {

    fun onShare(shareData: ShareData)

    fun onShareResult(shareData: ShareData?, shareOption: ShareAppOptionItem, result: String, shareUrl: String?)

    fun onShareDestination(shareData: ShareData, shareOption: ShareAppOptionItem)

    /**
     * purpose and docid can be null because the system path reads them from optional intent
     * extras.
     */
    fun onSystemShareResult(purpose: ShareData.Purpose?, shareOption: ShareAppOptionItem, docid: String?, result: String, shareUrl: String?)
}
