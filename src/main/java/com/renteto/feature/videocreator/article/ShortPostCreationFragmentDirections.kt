/*
 * Builds the navigation actions that leave the creation screen. Two of them carry no arguments.
 * The image preview action packs the document id, the image array, the visible-view count and the
 * selected index into a Bundle under fixed keys that the destination reads.
 */
package com.renteto.feature.videocreator.article

import com.renteto.feature.videocreator.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import com.renteto.feature.videocreator.post.api.UGCShortPostImage

class ShortPostCreationFragmentDirections private constructor() {
  companion object {
    fun creationToSearchPlaces(): NavDirections = ActionOnlyNavDirections(R.id.creationToSearchPlaces)

    fun shortPostToUrlCreation(): NavDirections = ActionOnlyNavDirections(R.id.shortPostToUrlCreation)

    /**
     * When omitted, the preview shows 3 visible views and starts at index 0.
     */
    fun creationToImagePreview(
      keyDocId: String?,
      keyImageList: Array<UGCShortPostImage>?,
      keyVisibleViews: Int = 3,
      keySelectedImageIndex: Int = 0
    ): NavDirections = CreationToImagePreview(
        keyDocId = keyDocId, keyImageList = keyImageList, keyVisibleViews =
        keyVisibleViews, keySelectedImageIndex = keySelectedImageIndex)
  }

  data class CreationToImagePreview(
    val keyDocId: String?,
    val keyImageList: Array<UGCShortPostImage>?,
    val keyVisibleViews: Int = 3,
    val keySelectedImageIndex: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.creationToImagePreview

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putInt("key_visible_views", this.keyVisibleViews)
          result.putInt("key_selected_image_index", this.keySelectedImageIndex)
          result.putString("key_doc_id", this.keyDocId)
          // The unchecked cast relies on UGCShortPostImage being Parcelable; a null list is stored
          // as a null value under the key.
          result.putParcelableArray("key_image_list", this.keyImageList as Array<Parcelable>?)
          return result
        }
  }
}
