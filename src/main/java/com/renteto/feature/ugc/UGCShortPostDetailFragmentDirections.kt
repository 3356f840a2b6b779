/*
 * Builds the navigation action from the post detail screen to the image preview. It packs the
 * document id, the image array, the visible view count and the selected image index into a Bundle
 * under fixed string keys, which the destination must read back under the same names.
 */
package com.renteto.feature.ugc

import android.os.Bundle
import android.os.Parcelable
import com.renteto.R
import com.renteto.feature.videocreator.post.api.UGCShortPostImage
import androidx.navigation.NavDirections

class UGCShortPostDetailFragmentDirections private constructor() {
    data class PostDetailToImagePreview(
        val keyDocId: String?,
        val keyImageList: Array<UGCShortPostImage?>?,
        val keyVisibleViews: Int = 3,
        val keySelectedImageIndex: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.postDetailToImagePreview

        /**
         * A new Bundle is built on each access; a null keyDocId or keyImageList is stored as a
         * null value under its key rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("key_visible_views", this.keyVisibleViews)
                result.putInt("key_selected_image_index", this.keySelectedImageIndex)
                result.putString("key_doc_id", this.keyDocId)
                result.putParcelableArray("key_image_list", this.keyImageList)
                return result
            }
    }

    companion object {
        /**
         * The declared return type is NavDirections, so callers see only the action id and
         * arguments; omitted values default to 3 visible views and index 0.
         */
        fun postDetailToImagePreview(
            keyDocId: String?,
            keyImageList: Array<UGCShortPostImage?>?,
            keyVisibleViews: Int = 3,
            keySelectedImageIndex: Int = 0
        ): NavDirections = PostDetailToImagePreview(keyDocId, keyImageList, keyVisibleViews, keySelectedImageIndex)
    }
}
