/*
 * Persists drafts in one SpUtils store named UgcDraft. Each draft sits under its draft id as a
 * one-entry map from content type to JSON. Reading tries the COMMUNITY, SHORT_POST, then VIDEO
 * keys. Upload tracking shares the same store as postId-to-draftId strings, so listing and
 * clearing walk every key, including those records.
 */
package com.renteto.feature.videocreator.draft

import com.renteto.feature.videocreator.UgcContentType
import app.util.GsonHolder
import app.util.SpUtils
import java.io.File

internal object UgcDraftManager {
    const val SP_FILE = "UgcDraft"

    fun writeDraft(draftId: String, draft: UgcDraft) {
        val sp = SpUtils.getInstanceWithAppContext("UgcDraft")
        val map = hashMapOf<String, String>()
        // One entry keyed by type, so readDraft knows which class to decode.
        map[draft.type.type] = GsonHolder.toJson(draft)
        sp.putMap(draftId, map)
    }

    fun readDraft(draftId: String): UgcDraft? {
        val sp = SpUtils.getInstanceWithAppContext("UgcDraft")
        return sp.getMap(draftId)?.let { map ->
            when {
                map.containsKey(UgcContentType.COMMUNITY.type) -> {
                    GsonHolder.fromJson(UgcCommunityPostDraft::class.java, map[UgcContentType.COMMUNITY.type])
                }
                map.containsKey(UgcContentType.SHORT_POST.type) -> {
                    GsonHolder.fromJson(UgcShortPostDraft::class.java, map[UgcContentType.SHORT_POST.type])
                }
                map.containsKey(UgcContentType.VIDEO.type) -> {
                    GsonHolder.fromJson(UgcVideoDraft::class.java, map[UgcContentType.VIDEO.type])
                }
                else -> null
            }
        }
    }

    // Uploaded drafts are recorded as postId -> draftId entries.
    fun markAsUploaded(postId: Int, draftId: String) {
        SpUtils.getInstanceWithAppContext("UgcDraft").putString(postId.toString(), draftId)
    }

    fun isDraftUploaded(draftId: String): Boolean {
        val sp = SpUtils.getInstanceWithAppContext("UgcDraft")
        // Scans every stored value, so the cost grows with the number of entries.
        return sp.values.containsValue(draftId)
    }

    fun removeDraftIfUploaded(postId: Int) {
        val sp = SpUtils.getInstanceWithAppContext(SP_FILE)
        // Only a post id recorded by markAsUploaded has a draft id here; any other post id leaves
        // the store unchanged.
        val draftId = sp.getString(postId.toString(), null)
        if (draftId != null) {
            SpUtils.getInstanceWithAppContext(SP_FILE).remove(postId.toString())
            deleteDraft(draftId)
        }
    }

    inline fun <reified T : UgcDraft> getAllDraftsWithType(): List<T> {
        val sp = SpUtils.getInstanceWithAppContext(SP_FILE)
        val drafts = arrayListOf<T>()
        // Every key is tried, including post-id records; entries that readDraft cannot turn into a
        // T are dropped by the safe cast.
        return sp.values.keys.filterNotNull().mapNotNullTo(drafts) { readDraft(it) as? T }
    }

    fun deleteDraft(draftId: String) {
        // Only video drafts own local files; other types just lose their stored entry.
        val draft = readDraft(draftId) as? UgcVideoDraft
        if (draft != null) {
            try {
                File(draft.videoFilePath).delete()
                draft.thumbnailFilePath?.let { File(it).delete() }
            } catch (e: Exception) {
                // Local file cleanup is best effort.
            }
        }
        val sp = SpUtils.getInstanceWithAppContext(SP_FILE)
        sp.remove(draftId)
    }

    @JvmStatic
    fun clear() {
        val sp = SpUtils.getInstanceWithAppContext(SP_FILE)
        // Deletes each entry via deleteDraft so video files go too, then clearAll wipes anything
        // left, such as upload records.
        sp.values.keys.filterNotNull().forEach { deleteDraft(it) }
        sp.clearAll()
    }
}
