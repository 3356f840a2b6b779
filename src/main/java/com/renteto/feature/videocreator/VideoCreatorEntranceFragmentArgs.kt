/*
 * Carries the single destination navigation argument for the video creator entrance screen and
 * converts it to and from a Bundle or a SavedStateHandle. Both read paths fall back to "record"
 * when the key is absent and reject a key that is present but holds null. A value written by
 * toBundle or toSavedStateHandle therefore reads back unchanged.
 */
package com.renteto.feature.videocreator

import androidx.navigation.NavArgs
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class VideoCreatorEntranceFragmentArgs(
    public val destination: String = "record"
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, even for the default, so readers of this bundle never take
        // the fallback branch.
        result.putString("destination", this.destination)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("destination", this.destination)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VideoCreatorEntranceFragmentArgs {
            // Set before any read so the bundle can resolve classes through this module's loader.
            bundle.setClassLoader(VideoCreatorEntranceFragmentArgs::class.java.classLoader)
            val __destination : String?
            if (bundle.containsKey("destination")) {
                __destination = bundle.getString("destination")
                if (__destination == null) {
                    throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key, as in an empty Bundle, yields the default rather than an error.
                __destination = "record"
            }
            return VideoCreatorEntranceFragmentArgs(__destination)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VideoCreatorEntranceFragmentArgs {
            val __destination : String?
            if (savedStateHandle.contains("destination")) {
                __destination = savedStateHandle["destination"]
                if (__destination == null) {
                    throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value")
                }
            } else {
                __destination = "record"
            }
            return VideoCreatorEntranceFragmentArgs(__destination)
        }
    }
}
