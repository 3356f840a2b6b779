/*
 * Mutable draft of a community post that implements UgcDraft, so UgcDraftManager can store it as
 * JSON and read it back under its COMMUNITY type key. The cover is the first image URL, and the
 * draft id also serves as the interface's draftIdString.
 */
package com.renteto.feature.videocreator.draft

import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.post.api.UGCPostBody
import java.io.Serializable

class UgcCommunityPostDraft(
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
    override var mpState: Int? = null,
    var hashtagList: List<UGCPostBody.CommunityHashtag>? = null,
    var source: String? = null,
    var rewrite: Boolean = false,
    val titlePlaceholder: String? = null,
    val contentPlaceholder: String? = null,
    var generatedImage:Boolean = false
) : UgcDraft, Serializable {
    /**
     * Null when imageUrls is null or empty.
     */
    override val coverImagePath: String?
        get() = imageUrls?.getOrNull(0)

    /**
     * Overrides the interface default with a settable field.
     */
    override var showViewButton: Boolean = true

    override val type: UgcContentType
        get() = UgcContentType.COMMUNITY
    override val draftIdString: String?
        get() = draftId
}
