/*
 * Carries the optional videoDraftId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key videoDraftId.
 */
package com.renteto.feature.videocreator.record

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RecordFragmentArgs(
    val videoDraftId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key is written even when the id is null.
    result.putString("videoDraftId", this.videoDraftId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("videoDraftId", this.videoDraftId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecordFragmentArgs {
      // Sets the class loader the bundle uses when unparceling its contents.
      bundle.classLoader = RecordFragmentArgs::class.java.classLoader
      val __videoDraftId : String?
      if (bundle.containsKey("videoDraftId")) {
        __videoDraftId = bundle.getString("videoDraftId")
      } else {
        __videoDraftId = null
      }
      return RecordFragmentArgs(__videoDraftId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecordFragmentArgs {
      val __videoDraftId : String?
      if (savedStateHandle.contains("videoDraftId")) {
        __videoDraftId = savedStateHandle["videoDraftId"]
      } else {
        __videoDraftId = null
      }
      return RecordFragmentArgs(__videoDraftId)
    }
  }
}
