/*
 * Navigation arguments for PostHomeFragment. They hold an optional VideoDraft and VideoPostContent
 * under the keys "videoDraft" and "videoPostContent". The to* methods write both into a Bundle or
 * a SavedStateHandle, choosing Parcelable or Serializable storage by checking each declared type
 * at runtime. The matching from* methods read them back, turning an absent key into null and
 * throwing UnsupportedOperationException when a present key's type supports neither mechanism.
 */
package com.renteto.feature.videocreator.post

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.model.VideoPostContent

import java.io.Serializable

/**
 * Both fields default to null. A null field still writes its key with a null value when its type
 * qualifies, and the reader turns that back into null.
 */
data class PostHomeFragmentArgs(
    val videoDraft: VideoDraft? = null,
    val videoPostContent: VideoPostContent? = null,
) : NavArgs {
    /**
     * The branch is chosen from the declared class, not the value, so the result is the same
     * whether a field is null or set. A type that is neither Parcelable nor Serializable is
     * skipped without error and its key is left out. The suppression covers the cast in whichever
     * branch cannot apply.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            result.putParcelable("videoDraft", this.videoDraft as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            result.putSerializable("videoDraft", this.videoDraft as Serializable?)
        }
        // VideoPostContent implements Serializable but not Parcelable, so this check fails and the
        // next branch stores it with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
            result.putParcelable("videoPostContent", this.videoPostContent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
            result.putSerializable("videoPostContent", this.videoPostContent as Serializable?)
        }
        return result
    }

    /**
     * Uses the same keys and checks as toBundle, so fromSavedStateHandle restores the same pair of
     * values.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            result.set("videoDraft", this.videoDraft as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
            result.set("videoDraft", this.videoDraft as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
            result.set("videoPostContent", this.videoPostContent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
            result.set("videoPostContent", this.videoPostContent as Serializable?)
        }
        return result
    }

    /**
     * DEPRECATION covers the untyped Bundle.get used in fromBundle.
     */
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostHomeFragmentArgs {
            // Points the Bundle at this module's class loader, so the stored classes can be
            // resolved when the values are read back.
            bundle.classLoader = PostHomeFragmentArgs::class.java.classLoader
            val __videoDraft : VideoDraft?
            if (bundle.containsKey("videoDraft")) {
                if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    // The cast throws ClassCastException if a value of another type was stored
                    // under this key.
                    __videoDraft = bundle.get("videoDraft") as VideoDraft?
                } else {
                    // Reached only when the key is present and the type supports neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(VideoDraft::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __videoDraft = null
            }
            val __videoPostContent : VideoPostContent?
            if (bundle.containsKey("videoPostContent")) {
                if (Parcelable::class.java.isAssignableFrom(VideoPostContent::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
                    __videoPostContent = bundle.get("videoPostContent") as VideoPostContent?
                } else {
                    throw UnsupportedOperationException(VideoPostContent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __videoPostContent = null
            }
            return PostHomeFragmentArgs(__videoDraft, __videoPostContent)
        }

        /**
         * Follows fromBundle key by key, but checks keys with contains and reads them with an
         * untyped get, and needs no class loader setup.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PostHomeFragmentArgs {
            val __videoDraft : VideoDraft?
            if (savedStateHandle.contains("videoDraft")) {
                if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    __videoDraft = savedStateHandle.get<Any?>("videoDraft") as VideoDraft?
                } else {
                    throw UnsupportedOperationException(VideoDraft::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __videoDraft = null
            }
            val __videoPostContent : VideoPostContent?
            if (savedStateHandle.contains("videoPostContent")) {
                if (Parcelable::class.java.isAssignableFrom(VideoPostContent::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
                    __videoPostContent = savedStateHandle.get<Any?>("videoPostContent") as VideoPostContent?
                } else {
                    throw UnsupportedOperationException(VideoPostContent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __videoPostContent = null
            }
            return PostHomeFragmentArgs(__videoDraft, __videoPostContent)
        }
    }
}
