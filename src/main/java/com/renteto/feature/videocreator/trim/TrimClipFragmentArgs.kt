/*
 * Carries the single required navigation argument, a VideoClip, for the trim-clip screen, and
 * converts it to and from a Bundle or SavedStateHandle under the key clip. The to-methods and
 * from-methods must agree on that key. Each one picks Parcelable or Serializable storage by
 * checking at runtime which interface VideoClip implements, and throws
 * UnsupportedOperationException if it implements neither. The from-methods reject both a missing
 * key and a stored null with IllegalArgumentException, so a constructed instance always holds a
 * non-null clip.
 */
package com.renteto.feature.videocreator.trim

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.renteto.feature.videocreator.model.VideoClip

public data class TrimClipFragmentArgs(
  public val clip: VideoClip,
) : NavArgs {
  /**
   * The casts are checked only at runtime. CAST_NEVER_SUCCEEDS is suppressed because the compiler
   * cannot see that the isAssignableFrom branch guarantees them. Parcelable is tried first, so a
   * class implementing both interfaces is stored as Parcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(VideoClip::class.java)) {
      result.putParcelable("clip", this.clip as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(VideoClip::class.java)) {
      result.putSerializable("clip", this.clip as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(VideoClip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VideoClip::class.java)) {
      result.set("clip", this.clip as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(VideoClip::class.java)) {
      result.set("clip", this.clip as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(VideoClip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): TrimClipFragmentArgs {
      // Sets the class loader before reading so the Bundle can unmarshal the VideoClip class from
      // this app's classes.
      bundle.classLoader = TrimClipFragmentArgs::class.java.classLoader
      val __clip : VideoClip?
      if (bundle.containsKey("clip")) {
        if (Parcelable::class.java.isAssignableFrom(VideoClip::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(VideoClip::class.java)) {
          // bundle.get is deprecated, hence the suppression. The cast to VideoClip? lets a stored
          // null through to the explicit null check below.
          __clip = bundle.get("clip") as VideoClip?
        } else {
          throw UnsupportedOperationException(VideoClip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__clip == null) {
          throw IllegalArgumentException("Argument \"clip\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clip\" is missing and does not have an android:defaultValue")
      }
      return TrimClipFragmentArgs(__clip)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TrimClipFragmentArgs {
      val __clip : VideoClip?
      if (savedStateHandle.contains("clip")) {
        if (Parcelable::class.java.isAssignableFrom(VideoClip::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(VideoClip::class.java)) {
          // The indexed getter infers VideoClip? from the declared type of __clip, so no explicit
          // cast or class loader is needed here.
          __clip = savedStateHandle["clip"]
        } else {
          throw UnsupportedOperationException(VideoClip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__clip == null) {
          throw IllegalArgumentException("Argument \"clip\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clip\" is missing and does not have an android:defaultValue")
      }
      return TrimClipFragmentArgs(__clip)
    }
  }
}
