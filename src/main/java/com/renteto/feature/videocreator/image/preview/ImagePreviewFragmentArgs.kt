/*
 * Carries the four navigation arguments of the image preview screen and converts them to and from
 * a Bundle or a SavedStateHandle, using the same four string keys. The two writers store every
 * field. The two readers fall back to 3 and 0 when an integer key is absent. They throw
 * IllegalArgumentException when the doc id or image list key is absent, yet accept a null value
 * under either key. equals, hashCode and toString are written by hand because the image list is an
 * array.
 */
package com.renteto.feature.videocreator.image.preview

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.renteto.feature.videocreator.post.api.UGCShortPostImage

/**
 * keyDocId and keyImageList have no defaults, so callers must pass them, even as null; the
 * defaults of 3 and 0 match the fallbacks in both readers.
 */
data class ImagePreviewFragmentArgs(
    val keyDocId: String?,
    val keyImageList: Array<UGCShortPostImage>?,
    val keyVisibleViews: Int = 3,
    val keySelectedImageIndex: Int = 0
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("key_visible_views", this.keyVisibleViews)
        result.putInt("key_selected_image_index", this.keySelectedImageIndex)
        result.putString("key_doc_id", this.keyDocId)
        // A null array still creates the key, so fromBundle reads it back as null instead of
        // throwing.
        result.putParcelableArray("key_image_list", this.keyImageList)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("key_visible_views", this.keyVisibleViews)
        result.set("key_selected_image_index", this.keySelectedImageIndex)
        result.set("key_doc_id", this.keyDocId)
        // The array itself is stored, and fromSavedStateHandle reads it back as an array of
        // Parcelable.
        result.set("key_image_list", this.keyImageList)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImagePreviewFragmentArgs) return false
        
        if (keyDocId != other.keyDocId) return false
        // The image array is compared by reference
        if (keyImageList != other.keyImageList) return false
        if (keyVisibleViews != other.keyVisibleViews) return false
        if (keySelectedImageIndex != other.keySelectedImageIndex) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = keyDocId?.hashCode() ?: 0
        // This hashes the array contents while equals compares the array reference; instances that
        // are equal share one array, so their hashes still agree.
        result = 31 * result + (keyImageList?.contentHashCode() ?: 0)
        result = 31 * result + keyVisibleViews
        result = 31 * result + keySelectedImageIndex
        return result
    }

    override fun toString(): String {
        return "ImagePreviewFragmentArgs(keyDocId=$keyDocId, keyImageList=${keyImageList.contentToString()}, keyVisibleViews=$keyVisibleViews, keySelectedImageIndex=$keySelectedImageIndex)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePreviewFragmentArgs {
            // Setting the class loader lets the array's elements be unparcelled as
            // UGCShortPostImage.
            bundle.classLoader = ImagePreviewFragmentArgs::class.java.classLoader
            
            val keyVisibleViews = if (bundle.containsKey("key_visible_views")) {
                bundle.getInt("key_visible_views")
            } else {
                3
            }
            
            val keySelectedImageIndex = if (bundle.containsKey("key_selected_image_index")) {
                bundle.getInt("key_selected_image_index")
            } else {
                0
            }
            
            // Only the key must be present; a stored null doc id passes through.
            if (!bundle.containsKey("key_doc_id")) {
                throw IllegalArgumentException("Required argument \"key_doc_id\" is missing and does not have an android:defaultValue")
            }
            
            val keyDocId = bundle.getString("key_doc_id")
            
            if (!bundle.containsKey("key_image_list")) {
                throw IllegalArgumentException("Required argument \"key_image_list\" is missing and does not have an android:defaultValue")
            }
            
            // Each element is cast and copied into a new typed array, so an element of another
            // type, or a null element, makes the cast throw.
            val keyImageList = bundle.getParcelableArray("key_image_list")?.map {
                it as UGCShortPostImage
            }?.toTypedArray()
            
            return ImagePreviewFragmentArgs(keyDocId, keyImageList, keyVisibleViews, keySelectedImageIndex)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImagePreviewFragmentArgs {
            val keyVisibleViews = if (savedStateHandle.contains("key_visible_views")) {
                // A key that is present but holds null is rejected, while a missing key falls back
                // to 3; the index below follows the same rule with fallback 0.
                savedStateHandle.get("key_visible_views") as Int?
                    ?: throw IllegalArgumentException("Argument \"key_visible_views\" of type integer does not support null values")
            } else {
                3
            }
            
            val keySelectedImageIndex = if (savedStateHandle.contains("key_selected_image_index")) {
                savedStateHandle.get("key_selected_image_index") as Int?
                    ?: throw IllegalArgumentException("Argument \"key_selected_image_index\" of type integer does not support null values")
            } else {
                0
            }
            
            if (!savedStateHandle.contains("key_doc_id")) {
                throw IllegalArgumentException("Required argument \"key_doc_id\" is missing and does not have an android:defaultValue")
            }
            
            val keyDocId = savedStateHandle.get("key_doc_id") as String?
            
            if (!savedStateHandle.contains("key_image_list")) {
                throw IllegalArgumentException("Required argument \"key_image_list\" is missing and does not have an android:defaultValue")
            }
            
            // The array is rebuilt element by element, so an element that is not a
            // UGCShortPostImage fails the cast.
            val keyImageList = (savedStateHandle.get("key_image_list") as Array<out Parcelable?>?)?.map {
                it as UGCShortPostImage
            }?.toTypedArray()
            
            return ImagePreviewFragmentArgs(keyDocId, keyImageList, keyVisibleViews, keySelectedImageIndex)
        }
    }
}
