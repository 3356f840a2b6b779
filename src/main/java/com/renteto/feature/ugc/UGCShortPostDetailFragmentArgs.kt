/*
 * Holds the required docId navigation argument and copies it to and from a Bundle or
 * SavedStateHandle under the key "docId". Both readers throw IllegalArgumentException when the key
 * is absent or maps to null, so an instance built through them always carries a non-null docId.
 */
package com.renteto.feature.ugc

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UGCShortPostDetailFragmentArgs(
    val docId: String,
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("docId", docId)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        this["docId"] = docId
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UGCShortPostDetailFragmentArgs {
            // The class loader is set on the bundle before it is read.
            bundle.setClassLoader(UGCShortPostDetailFragmentArgs::class.java.classLoader)
            // An absent key and a key stored with null both throw, but with different messages,
            // which tells the two cases apart.
            if (!bundle.containsKey("docId")) {
                throw IllegalArgumentException("Required argument \"docId\" is missing and does not have an android:defaultValue")
            }
            val docId = bundle.getString("docId")
                ?: throw IllegalArgumentException("Argument \"docId\" is marked as non-null but was passed a null value.")
            return UGCShortPostDetailFragmentArgs(docId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UGCShortPostDetailFragmentArgs {
            // This matches the Bundle reader's checks, so a SavedStateHandle gets the same
            // missing-key and null-value errors.
            if (!savedStateHandle.contains("docId")) {
                throw IllegalArgumentException("Required argument \"docId\" is missing and does not have an android:defaultValue")
            }
            val docId = savedStateHandle.get<String>("docId")
                ?: throw IllegalArgumentException("Argument \"docId\" is marked as non-null but was passed a null value")
            return UGCShortPostDetailFragmentArgs(docId)
        }
    }
}
