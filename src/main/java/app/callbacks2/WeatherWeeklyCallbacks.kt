/*
 * Builds a track group info from a Bundle, binds a weekly weather day to its view holder, and
 * offers two static helpers for hashing and name building. fromBundle reads nested values under
 * keys made with toString(Character.MAX_RADIX); for 0 to 4 these are the plain digits "0" to "4".
 * Absent optional values fall back to empty or zeroed defaults sized to the track group.
 */
package app.callbacks2

import android.os.Bundle
import app.collect.ArrayBackedList
import app.settings.Settings2
import app.media.TrackHelper
import app.player.ObserverTarget
import androidx.compose.ui.text.TextStyle
import media.MediaTrack
import feed.adapter.BaseViewHolder
import com.renteto.feature.content.vh.DataFun
import com.renteto.feature.content.weather.bean.Weather
import com.renteto.feature.content.weather.vh.WeatherWeeklyItemNewVH
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class WeatherWeeklyCallbacks : Bundleable.Creator, Settings2.Listener, DataFun {
    companion object {
        @JvmStatic
        fun combineHash(hash: Int, secondaryHash: Int, params: TextStyle): Int {
            return (params.hashCode() + hash) * secondaryHash
        }

        @JvmStatic
        fun childName(identifier: String, parent: FqName, message: String): FqName {
            // Name.identifier validates the identifier, and the check on the next line throws with
            // message if the result is null.
            val child = parent.child(Name.identifier(identifier))
            Intrinsics.checkNotNullExpressionValue(child, message)
            return child
        }
    }

    override fun fromBundle(bundle: Bundle?): Bundleable {
        // The outer bundle and its nested bundle under "0" are required; either missing throws a
        // NullPointerException here.
        val groupBundle = bundle!!.getBundle(0.toString(Character.MAX_RADIX))!!

        val formatArrayList =
            groupBundle.getParcelableArrayList<Bundle>(0.toString(Character.MAX_RADIX))

        // A missing format list becomes ArrayBackedList.EMPTY, so the group is built with no
        // formats.
        val formats = formatArrayList?.run {
            TrackHelper.createList(MediaFormat.NO_OP_LISTENER, this)
        } ?: ArrayBackedList.EMPTY

        val format = formats.toTypedArray()

        val group =
            MediaTrack(groupBundle.getString(1.toString(Character.MAX_RADIX), ""), *format)

        val eLength = group.length
        // Missing arrays default to the group length; a group of 3 gets [0, 0, 0] and [false,
        // false, false].
        val trackTypeSupport = bundle.getIntArray(1.toString(Character.MAX_RADIX))
            ?: IntArray(eLength)

        val bl = bundle.getBooleanArray(3.toString(Character.MAX_RADIX))
            ?: BooleanArray(eLength)

        // Key "2" is never read; a missing "4" flag means false.
        val bl2 = bundle.getBoolean(4.toString(Character.MAX_RADIX), false)

        return TrackGroupArray.TrackGroupInfo(group, bl2, trackTypeSupport, bl)
    }

    override fun invoke(listener: Any) {
        // Only casts, so a listener of any other type throws ClassCastException and a matching one
        // sees no effect.
        listener as ObserverTarget
    }

    override fun setData(holder: BaseViewHolder, data: Any) {
        // Both casts must succeed before the holder binds the day.
        holder as WeatherWeeklyItemNewVH
        data as Weather.Day
        holder.setData(data)
    }
}
