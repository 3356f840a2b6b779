/*
 * Builds NavDirections for the three navigation actions leaving the community post screen. Two
 * actions carry no arguments and use ActionOnlyNavDirections; the image preview action wraps its
 * arguments in a data class whose arguments getter packs them into a fresh Bundle each time it is
 * read.
 */
package com.renteto.feature.community.post

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renteto.R
import com.renteto.feature.videocreator.post.api.UGCShortPostImage

class CommunityPostFragmentDirections private constructor() {
    companion object {
        fun shortPostToUrlCreation(): NavDirections = ActionOnlyNavDirections(R.id.action_short_post_to_url_creation)

        fun creationToSearchPlaces(): NavDirections = ActionOnlyNavDirections(R.id.action_creation_to_search_places)

        /**
         * Defaults show three views and select the first image, so creationToImagePreview(id,
         * images) yields keyVisibleViews 3 and keySelectedImageIndex 0.
         */
        fun creationToImagePreview(
                keyDocId: String?,
                keyImageList: Array<UGCShortPostImage>?,
                keyVisibleViews: Int = 3,
                keySelectedImageIndex: Int = 0
        ): NavDirections {
            return CreationToImagePreview(keyDocId, keyImageList, keyVisibleViews,
                    keySelectedImageIndex)
        }
    }

    data class CreationToImagePreview(
            val keyDocId: String?,
            val keyImageList: Array<UGCShortPostImage>?,
            val keyVisibleViews: Int = 3,
            val keySelectedImageIndex: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_creation_to_image_preview

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putInt("key_visible_views", this.keyVisibleViews)
                result.putInt("key_selected_image_index", this.keySelectedImageIndex)
                result.putString("key_doc_id", this.keyDocId)
                // A null image list is stored as a null entry under its key, just as a null doc id
                // is.
                result.putParcelableArray("key_image_list", this.keyImageList)
                return result
            }
    }
}
