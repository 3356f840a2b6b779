/*
 * Holds a video draft's local file paths, upload metadata and caption. It presents them through
 * UgcDraft with type VIDEO and the local thumbnail file as the cover image.
 */
package com.renteto.feature.videocreator.draft

import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.location.data.VideoLocation

class UgcVideoDraft(
    var draftId: String,
    var videoFilePath: String,
    var thumbnailFilePath: String?,
    var thumbnailUrl: String? = null,
    var zip: String?,
    var email: String?,
    var vuid: String?,
    var location: VideoLocation?,
    var caption: String?,
    var promptId: String?,
    override var postId: Int?,
    override var mpState: Int? = null,
    override var docId: String?
) : UgcDraft {

    override val draftIdString: String?
        get() = draftId

    override val coverImagePath: String?
        get() = thumbnailFilePath

    /**
     * True whenever thumbnailUrl is set, whatever thumbnailFilePath holds. The default null makes
     * it false.
     */
    val shouldUploadThumbnail: Boolean
        get() = thumbnailUrl != null

    override val type: UgcContentType
        get() = UgcContentType.VIDEO
}
