/*
 * Image entry of a post that can be passed through Gson, Java serialization and Android Parcel.
 * Width and height default to 1, and caption to an empty string, when a constructor caller leaves
 * them out.
 */
package com.renteto.feature.videocreator.post.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class UGCShortPostImage(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int = 1,
    @SerializedName("height")
    val height: Int = 1,
    @SerializedName("caption")
    val caption: String? = ""
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order url, width, height, caption, and createFromParcel must read
     * them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(caption)
    }

    companion object CREATOR : Parcelable.Creator<UGCShortPostImage> {
        override fun createFromParcel(parcel: Parcel): UGCShortPostImage {
            // A null url read from the parcel throws a NullPointerException at !!, while caption
            // may stay null.
            return UGCShortPostImage(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UGCShortPostImage?> {
            return arrayOfNulls(size)
        }
    }
}
