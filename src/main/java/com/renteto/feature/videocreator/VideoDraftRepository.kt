/*
 * Keeps one video draft as a file under the creator's internal cache; each save overwrites it, and
 * a read casts it back or yields null.
 */
package com.renteto.feature.videocreator

import app.jsbridge.FileCacheAndLocationHandler
import com.renteto.feature.videocreator.model.VideoDraft
import java.io.File

object VideoDraftRepository {
    private val videoPath = VideoCreator.videoCreator.getInternalCacheBasePath() + "/video"
    private val draftPath = "$videoPath/video_draft"
    fun saveDraft(videoDraft: VideoDraft) {
        FileCacheAndLocationHandler.writeToFile(videoDraft, draftPath)
    }
    fun getCurrentDraft(): VideoDraft? {
        return FileCacheAndLocationHandler.readFromFile(draftPath) as VideoDraft?
    }
    /**
     * Deletes the whole video folder, draft included, and returns false if any deletion fails.
     */
    fun clear(): Boolean {
        val videoDirectory = File(videoPath)
        return videoDirectory.deleteRecursively()
    }
}
