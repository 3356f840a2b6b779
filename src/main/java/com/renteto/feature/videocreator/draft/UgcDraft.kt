/*
 * Common shape of saved drafts: upload ids, state, content type, draft id and cover path.
 */
package com.renteto.feature.videocreator.draft

import com.renteto.feature.videocreator.UgcContentType

interface UgcDraft {
    var docId: String?
    var postId: Int?

    var mpState: Int?

    val type: UgcContentType
    val draftIdString: String?

    val coverImagePath: String?

    val showViewButton : Boolean get() = true
}
