/*
 * Holds an immutable list of entities with a count restriction and a redaction flag, and can be
 * written to a Parcel. redact builds a new holder instead of changing this one. writeToParcel and
 * CREATOR must use the same field order: entity count, each entity, restriction name, then the
 * flag.
 */
package customdata

import android.os.Parcel
import android.os.Parcelable

import query.Redaction

import listing.ListBuilder

import iterables.CollectionUtils2

data class ImmutableCustomDataEntityHolder(
    override val entities: List<Any>,
    val countRestriction: AdParams,
    val isRedacted: Boolean,
) : CustomDataEntityHolder(), Parcelable {
    /**
     * Entities pass through Redaction.redactAll and are copied into a new list, the restriction is
     * kept and isRedacted becomes true.
     */
    override fun redact(): ImmutableCustomDataEntityHolder {
        return ImmutableCustomDataEntityHolder(
            ListBuilder.toArrayList(Redaction.redactAll(CollectionUtils2.asView(entities))),
            countRestriction,
            true
        )
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.entities.size)
        for (e in this.entities) {
            // Every entity must be Parcelable, or this cast throws ClassCastException.
            dest.writeParcelable(e as Parcelable, flags)
        }
        // The enum is stored by name so that createFromParcel can restore it with valueOf.
        dest.writeString(this.countRestriction.name)
        dest.writeInt(if (this.isRedacted) 1 else 0)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImmutableCustomDataEntityHolder> =
            object : Parcelable.Creator<ImmutableCustomDataEntityHolder> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): ImmutableCustomDataEntityHolder {
                    val i = parcel.readInt()
                    val arrayList: ArrayList<Any?> = ArrayList<Any?>(i)
                    var i2 = 0
                    while (true) {
                        // Reads exactly the stored count, so for a count of 3, three entities are
                        // read before the restriction name.
                        if (i2 == i) {
                            break
                        }
                        arrayList.add(
                            parcel.readParcelable<Parcelable>(
                                ImmutableCustomDataEntityHolder::class.java.classLoader
                            )
                        )
                        i2++
                    }
                    return ImmutableCustomDataEntityHolder(
                        arrayList as List<Any>,
                        AdParams.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ImmutableCustomDataEntityHolder?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
