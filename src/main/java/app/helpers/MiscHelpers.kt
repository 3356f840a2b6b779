/*
 * Passes weekly weather data to WeatherSectionVH.bindWeekly through the DataFun binding contract.
 * It also holds static helpers that keep no state of their own, so they can be called in any
 * order.
 */
package app.helpers

import androidx.lifecycle.viewmodel.CreationExtras

import com.renteto.feature.content.vh.DataFun
import com.renteto.feature.content.weather.bean.Weather
import com.renteto.feature.content.weather.vh.WeatherSectionVH

import java.util.Arrays
import java.util.Locale

/**
 * Binds the weekly weather section (WeatherSectionVH.TAG_WEEKLY) and holds small static helpers.
 */
class MiscHelpers : DataFun<WeatherSectionVH, Weather> {

	override fun setData(holder: WeatherSectionVH, data: Weather) {
		WeatherSectionVH.bindWeekly(holder, data)
	}

	companion object {

		/**
		 * Returns 1 to 4 unchanged; any other value, such as 0 or 5, throws NullPointerException.
		 */
		@JvmStatic
		fun requireKnownType(type: Int): Int = when (type) {
			1 -> 1
			2 -> 2
			3 -> 3
			4 -> 4
			else -> throw NullPointerException()
		}

		/**
		 * Integer division truncates before the offset is added: value 10, multiplier 3, divisor
		 * 4, offset 1 gives 30 / 4 = 7, plus 1 = 8, then max with minimum 10 returns 10; divisor 0
		 * throws ArithmeticException.
		 */
		@JvmStatic
		fun scaledAtLeast(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int =
			Math.max(value * multiplier / divisor + offset, minimum)

		@JvmStatic
		fun requireCreationExtras(fragment: androidx.fragment.app.Fragment, message: String): CreationExtras =
			fragment.requireActivity().defaultViewModelCreationExtras

		@JvmStatic
		fun appendAndBuild(builder: StringBuilder, flag: Boolean, suffix: Char): String {
			builder.append(flag)
			builder.append(suffix)
			return builder.toString()
		}

		/**
		 * Arrays.copyOf cuts args down to count or pads them with nulls before formatting.
		 */
		@JvmStatic
		fun formatArgs(args: Array<Any?>, count: Int, locale: Locale, format: String, message: String): String {
				return String.format(locale, format, *Arrays.copyOf(args, count))
		}

	}
}
