/*
 * Builds the navigation actions that leave the record screen. One goes to search places with no
 * arguments, one to the album list with an optional draft id and a backToFinish flag, and one to
 * the edit screen carrying a whole VideoDraft. Each action's Bundle is built anew whenever
 * arguments is read.
 */
package com.renteto.feature.videocreator.record

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.model.VideoDraft
import java.io.Serializable

/**
 * The private constructor keeps this outer class itself from being instantiated.
 */
class RecordFragmentDirections private constructor() {
  data class ActionRecordToAlbumList(
    val videoDraftId: String? = null,
    val backToFinish: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_record_to_album_list

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("videoDraftId", this.videoDraftId)
        result.putBoolean("backToFinish", this.backToFinish)
        return result
      }
  }

  data class ActionRecordToEditFromRecord(
    val videoDraft: VideoDraft
  ) : NavDirections {
    override val actionId: Int = R.id.action_record_to_edit_from_record

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. If VideoDraft is neither, the
        // UnsupportedOperationException is thrown when arguments is read, not when the action is
        // created.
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
    fun actionRecordToSearchPlaces(): NavDirections =
        ActionOnlyNavDirections(R.id.action_record_to_search_places)

    /**
     * Both defaults are written to the Bundle, so backToFinish arrives as false unless the caller
     * sets it.
     */
    fun actionRecordToAlbumList(videoDraftId: String? = null, backToFinish: Boolean = false):
        NavDirections = ActionRecordToAlbumList(videoDraftId, backToFinish)

    fun actionRecordToEditFromRecord(videoDraft: VideoDraft): NavDirections =
        ActionRecordToEditFromRecord(videoDraft)
  }
}
