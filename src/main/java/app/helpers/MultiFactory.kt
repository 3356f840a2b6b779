/*
 * Builds a WeatherSectionVH from each view it is given through the Factory2 contract; kind plays
 * no part in creation. Its static helpers keep no state and cover hashing, activity-scoped
 * view-model stores, protobuf map iteration and paired map writes.
 */
package app.helpers

import feed.adapter.BaseViewHolder

import android.view.View
import androidx.lifecycle.ViewModelStore

import com.google.protobuf.MapField
import com.renteto.feature.content.weather.vh.WeatherSectionVH

/**
 * Creates the weather section's view holder (WeatherSectionVH.LAYOUT, kind 7), and holds small
 * static helpers.
 */
class MultiFactory(@JvmField val kind: Int) : BaseViewHolder.Factory2<WeatherSectionVH> {

    override fun create(view: View): WeatherSectionVH = WeatherSectionVH(view)

    companion object {
        // Int arithmetic wraps on overflow; a text whose hashCode is 5, with seed 2 and factor 3,
        // gives (2 + 5) * 3 = 21.
        @JvmStatic
        fun mixHash(seed: Int, factor: Int, text: String): Int {
            val textHash = text.hashCode()
            return (seed + textHash) * factor
        }

        @JvmStatic
        fun requireViewModelStore(fragment: androidx.fragment.app.Fragment, message: String): ViewModelStore =
            fragment.requireActivity().viewModelStore

        @JvmStatic
        fun entryIterator(field: MapField<*, *>): Iterator<*> = field.map.entries.iterator()

        // If key equals otherKey, the second write wins and the map keeps otherValue.
        @JvmStatic
        fun putPair(map: HashMap<String, Any?>, key: String, value: Int?, otherValue: Int, otherKey: String) {
            map[key] = value
            map[otherKey] = otherValue
        }
    }
}
