/*
 * Describes the navigation action from the album screen to the edit screen, which carries one
 * VideoDraft. The draft is packed into the arguments bundle under "videoDraft" when navigation
 * reads the arguments.
 */
package com.renteto.feature.videocreator.album

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.model.VideoDraft
import java.io.Serializable

class VideoAlbumFragmentDirections private constructor() {
  data class ActionRecordToEditFromAlbum(
    val videoDraft: VideoDraft
  ) : NavDirections {
    override val actionId: Int = R.id.action_record_to_edit_from_album

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs at runtime, and Parcelable is tried before Serializable; if VideoDraft
        // implements neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java)) {
          result.putParcelable("videoDraft", this.videoDraft as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
          result.putSerializable("videoDraft", this.videoDraft as Serializable)
        } else {
          throw UnsupportedOperationException(VideoDraft::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Factory callers use to build the action.
     */
    fun actionRecordToEditFromAlbum(videoDraft: VideoDraft): NavDirections =
        ActionRecordToEditFromAlbum(videoDraft)
  }
}
