/*
 * Uploads one image of a community post, raises the progress count shared across calls, and
 * returns the uploaded image, which may be null. The http check ignores case but the GIF check
 * does not, so a local ".GIF" file takes the ordinary image upload.
 */
package com.renteto.feature.videocreator.uploading

import dispatchers.AppDispatchers
import android.content.Context
import android.net.Uri
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.post.api.UGCPostBody
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext

internal suspend fun uploadCommunityImage(
    path: String,
    context: Context,
    progress: AtomicInteger,
    draft: UgcCommunityPostDraft,
    maxProgress: Int,
): UGCPostBody.Image? {
    // local GIFs are read from their content uri, everything else goes through the image upload
    val image = if (!path.startsWith("http:", true) && !path.startsWith(
            "https:",
            true
        ) && path.endsWith(
            ".gif",
            false
        )
    ) {
        UgcUploadManager.uploadGifFromContent(context, Uri.parse(path))
    } else {
        UgcUploadManager.uploadImage(context, path)
    }
    withContext(AppDispatchers.main) {
        // With maxProgress 4, the third finished image reports 3 * 100 / 4 = 75; integer division
        // rounds down.
        val incrementAndGet = progress.incrementAndGet()
        UgcUploadManager.observerMap[draft.draftId]?.forEach { listener ->
            listener.onProgressUpdate(incrementAndGet * 100 / maxProgress)
        }
    }
    return image
}
