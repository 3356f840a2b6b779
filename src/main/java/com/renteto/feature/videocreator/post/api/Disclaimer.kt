/*
 * Describes a disclaimer by description, name, type and an optional list of scenes, and can be
 * passed on as either Serializable or Parcelable. The parcel is written and read field by field in
 * one fixed order, so writeToParcel and CREATOR must always change together.
 */
package com.renteto.feature.videocreator.post.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class Disclaimer(
    val description: String,
    val name: String,
    val type: String,
    val scenes: List<String>?,
) : Serializable, Parcelable {
    // The Parcelable members the parcelize compiler plugin would generate (the plugin is not served).
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeStringList(scenes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Disclaimer> {
            // Reads back in write order; the three strings are asserted non-null, while scenes may
            // come back null.
            override fun createFromParcel(parcel: Parcel) = Disclaimer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int) = arrayOfNulls<Disclaimer>(size)
        }


        const val TYPE_PROFILE = "ugc_profile_disclaimer"

        const val TYPE_DOC = "ugc_doc_disclaimer"
    }
}
