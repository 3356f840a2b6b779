/*
 * Carries one required LatLng navigation argument under the key "latLng" and converts it to and
 * from a Bundle or a SavedStateHandle. Writing stores it as Parcelable when LatLng implements
 * that, else as Serializable, else throws. Reading checks that the key exists and that its value
 * is non-null, throwing IllegalArgumentException otherwise. Both directions rely on the same key
 * string, which is the only link between them.
 */
package com.renteto.feature.video.location

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class VideoMapFragmentArgs(
    val latLng: LatLng
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, not on the value, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putParcelable("latLng", this.latLng as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("latLng", this.latLng as Serializable)
        } else {
            throw UnsupportedOperationException(LatLng::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.set("latLng", this.latLng as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.set("latLng", this.latLng as Serializable)
        } else {
            throw UnsupportedOperationException(LatLng::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoMapFragmentArgs {
            // Sets the class loader before reading so the stored LatLng can be rebuilt with this
            // app's classes.
            bundle.classLoader = VideoMapFragmentArgs::class.java.classLoader
            val __latLng : LatLng?
            if (bundle.containsKey("latLng")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    // The cast allows null so that the explicit check below can throw with a clear
                    // message.
                    __latLng = bundle.get("latLng") as LatLng?
                    if (__latLng == null) {
                        throw IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default, so a Bundle without "latLng" always fails instead of
                // yielding a placeholder coordinate.
                throw IllegalArgumentException("Required argument \"latLng\" is missing and does not have an android:defaultValue")
            }
            // Here __latLng is non-null, since every other path has already thrown.
            return VideoMapFragmentArgs(__latLng)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoMapFragmentArgs {
            val __latLng : LatLng?
            if (savedStateHandle.contains("latLng")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    // No class loader step here; the value is read straight from the handle's
                    // stored entries.
                    __latLng = savedStateHandle.get<LatLng?>("latLng")
                    if (__latLng == null) {
                        throw IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"latLng\" is missing and does not have an android:defaultValue")
            }
            return VideoMapFragmentArgs(__latLng)
        }
    }
}
