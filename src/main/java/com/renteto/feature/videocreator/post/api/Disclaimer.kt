package com.renteto.feature.videocreator.post.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Both Serializable and Parcelable, so it can travel in either a Bundle or an Intent extra.
 */
@Keep
@Parcelize
data class Disclaimer(
    val description: String,
    val name: String,
    val type: String,
    val scenes: List<String>?,
) : Serializable, Parcelable {
    companion object {
        /**
         * Matched against type to tell profile disclaimers from document disclaimers.
         */
        const val TYPE_PROFILE = "ugc_profile_disclaimer"

        const val TYPE_DOC = "ugc_doc_disclaimer"
    }
}
