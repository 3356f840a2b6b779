/*
 * Holds the mutable fields of a short-post draft and presents them through UgcDraft, always
 * reporting SHORT_POST as its type.
 */
package com.renteto.feature.videocreator.draft

import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.location.data.VideoLocation

class UgcShortPostDraft(
    var draftId: String,
    var title: String,
    var content: String,
    var mediaId: String,
    var email: String,
    var location: VideoLocation?,
    var imageUrls: List<String>?,
    var promptId: String?,
    override var docId: String?,
    override var postId: Int?,
    var externalLink: String?,
    var repostInternalDocId: String?,
    var topic_id: String?,
    override var mpState: Int? = null
) : UgcDraft {

    override val draftIdString: String?
        get() = draftId

    override val type: UgcContentType
        get() = UgcContentType.SHORT_POST

    /**
     * The first image URL becomes the cover. getOrNull returns null instead of throwing when
     * imageUrls is null or empty.
     */
    override val coverImagePath: String?
        get() = imageUrls?.getOrNull(0)
}
