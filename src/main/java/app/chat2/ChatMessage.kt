/*
 * A chat message that Android can parcel, carrying text, reasoning, a flag, a timestamp and tool
 * calls, with a random id and the current time filled in when none is given.
 */
package app.chat2

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class ChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val role: Role,
    val content: String,
    val thinking : String = "",
    val extraFlag : Int = -1,
    val timestamp: Long = System.currentTimeMillis(),
    val functions: List<ChatFunction> = emptyList(),
    val result: String = "",
    val index: Int = 0
) : Parcelable {

    // The functions list, result and index are not written to the parcel and start empty when
    // read back
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Role.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    /**
     * The write order here must match the read order in the parcel constructor, because fields are
     * read back by position. The role is written by name so that Role.valueOf can rebuild it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(role.name)
        dest.writeString(content)
        dest.writeString(thinking)
        dest.writeInt(extraFlag)
        dest.writeLong(timestamp)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name when it rebuilds messages from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            return ChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }

}
