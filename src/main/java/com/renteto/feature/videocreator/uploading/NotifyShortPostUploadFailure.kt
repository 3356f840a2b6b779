/*
 * Calls onFailure on each observer registered under the draft's id, if any.
 */
package com.renteto.feature.videocreator.uploading

import com.renteto.feature.videocreator.draft.UgcShortPostDraft

fun notifyShortPostUploadFailure(draft: UgcShortPostDraft) {
    UgcUploadManager.observerMap[draft.draftId]?.forEach { it.onFailure() }
}
