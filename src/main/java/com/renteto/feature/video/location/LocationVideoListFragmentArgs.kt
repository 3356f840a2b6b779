/*
 * Holds the two optional navigation arguments for the location video list screen, a place id and a
 * place address. It converts them to and from a Bundle or a SavedStateHandle under the same string
 * keys, so either container gives back an equal instance.
 */
package com.renteto.feature.video.location

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationVideoListFragmentArgs(
    val placeId: String? = null,
    val placeAddress: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null value is still written under its key, so the key is present even when the field
        // was null.
        result.putString("placeId", this.placeId)
        result.putString("placeAddress", this.placeAddress)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("placeId", this.placeId)
        result.set("placeAddress", this.placeAddress)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationVideoListFragmentArgs {
            bundle.setClassLoader(LocationVideoListFragmentArgs::class.java.classLoader)
            // A missing key gives null, the same as the constructor default, so an empty Bundle
            // gives args with both fields null.
            val placeId: String? = if (bundle.containsKey("placeId")) bundle.getString("placeId") else null
            val placeAddress: String? =
                if (bundle.containsKey("placeAddress")) bundle.getString("placeAddress") else null
            return LocationVideoListFragmentArgs(placeId, placeAddress)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationVideoListFragmentArgs {
            val placeId: String? =
                if (savedStateHandle.contains("placeId")) savedStateHandle.get<String?>("placeId") else null
            val placeAddress: String? =
                if (savedStateHandle.contains("placeAddress")) savedStateHandle.get<String?>("placeAddress") else null
            return LocationVideoListFragmentArgs(placeId, placeAddress)
        }
    }
}
