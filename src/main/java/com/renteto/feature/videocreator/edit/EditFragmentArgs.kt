/*
 * Holds the single required videoDraft argument for the edit screen and moves it into and out of a
 * Bundle or a SavedStateHandle under the key "videoDraft". Each direction checks at run time
 * whether VideoDraft implements Parcelable or Serializable, tries Parcelable first, and throws
 * UnsupportedOperationException if it implements neither. Reading throws IllegalArgumentException
 * when the key is missing or holds null, so any instance built this way holds a non-null draft.
 */
package com.renteto.feature.videocreator.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renteto.feature.videocreator.model.VideoDraft
import java.io.Serializable

data class EditFragmentArgs(
    val videoDraft: VideoDraft
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            this.putParcelable("videoDraft", this@EditFragmentArgs.videoDraft as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            this.putSerializable("videoDraft", this@EditFragmentArgs.videoDraft as Serializable)
        } else {
            throw UnsupportedOperationException(VideoDraft::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    /**
     * Follows the same branching as toBundle but writes into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            this["videoDraft"] = this@EditFragmentArgs.videoDraft as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            this["videoDraft"] = this@EditFragmentArgs.videoDraft as Serializable
        } else {
            throw UnsupportedOperationException(VideoDraft::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFragmentArgs {
            // Setting the class loader lets the bundle find the VideoDraft class when it unparcels
            // the value.
            bundle.classLoader = EditFragmentArgs::class.java.classLoader
            val __videoDraft : VideoDraft?
            if (bundle.containsKey("videoDraft")) {
                if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    // The cast to a nullable VideoDraft lets a stored null reach the check below,
                    // while a value of another type throws ClassCastException.
                    __videoDraft = bundle.get("videoDraft") as VideoDraft?
                } else {
                    throw UnsupportedOperationException(VideoDraft::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null and a missing key are reported as separate errors.
                if (__videoDraft == null) {
                    throw IllegalArgumentException("Argument \"videoDraft\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoDraft\" is missing and does not have an android:defaultValue")
            }
            return EditFragmentArgs(__videoDraft)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditFragmentArgs {
            val __videoDraft : VideoDraft?
            if (savedStateHandle.contains("videoDraft")) {
                if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    // The value's type is taken from the declared type of __videoDraft.
                    __videoDraft = savedStateHandle["videoDraft"]
                } else {
                    throw UnsupportedOperationException(VideoDraft::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__videoDraft == null) {
                    throw IllegalArgumentException("Argument \"videoDraft\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoDraft\" is missing and does not have an android:defaultValue")
            }
            return EditFragmentArgs(__videoDraft)
        }
    }
}
