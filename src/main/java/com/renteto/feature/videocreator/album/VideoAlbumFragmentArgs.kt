/*
 * Holds the album screen's navigation arguments: videoDraftId, which is nullable and defaults to
 * null, and backToFinish, which defaults to false. It converts them to and from a Bundle or a
 * SavedStateHandle using the same key names, and a missing key falls back to its default.
 */
package com.renteto.feature.videocreator.album

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VideoAlbumFragmentArgs(
val videoDraftId: String? = null,
val backToFinish: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("videoDraftId", this.videoDraftId)
    result.putBoolean("backToFinish", this.backToFinish)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("videoDraftId", this.videoDraftId)
    result.set("backToFinish", this.backToFinish)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoAlbumFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = VideoAlbumFragmentArgs::class.java.classLoader
      val __videoDraftId : String?
      if (bundle.containsKey("videoDraftId")) {
        __videoDraftId = bundle.getString("videoDraftId")
      } else {
        __videoDraftId = null
      }
      val __backToFinish : Boolean
      // A missing key yields false, so screens opened without this argument pop back instead of
      // finishing.
      if (bundle.containsKey("backToFinish")) {
        __backToFinish = bundle.getBoolean("backToFinish")
      } else {
        __backToFinish = false
      }
      return VideoAlbumFragmentArgs(__videoDraftId, __backToFinish)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoAlbumFragmentArgs {
      val __videoDraftId : String?
      if (savedStateHandle.contains("videoDraftId")) {
        __videoDraftId = savedStateHandle["videoDraftId"]
      } else {
        __videoDraftId = null
      }
      val __backToFinish : Boolean?
      if (savedStateHandle.contains("backToFinish")) {
        __backToFinish = savedStateHandle["backToFinish"]
        // A present but null backToFinish is rejected, while a null videoDraftId is accepted.
        if (__backToFinish == null) {
          throw IllegalArgumentException("Argument \"backToFinish\" of type boolean does not support null values")
        }
      } else {
        __backToFinish = false
      }
      return VideoAlbumFragmentArgs(__videoDraftId, __backToFinish)
    }
  }
}
