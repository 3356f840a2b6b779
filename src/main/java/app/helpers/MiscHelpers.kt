package app.helpers

import feed.adapter.BaseViewHolder

import androidx.media3.common.util.Assertions

import components.ComponentContainer
import components.ComponentFactory

import extractor.DefaultExtractors
import extractor.Extractor

import app.function.Mapper

import listeners.ListenerSet

import app.callbacks2.Bundleable
import media.StarRating

import playback.PlaybackListener

import session.SessionCommands
import session.SessionController
import session.SessionHost
import session.SessionStub

import values.WrappedValue

import androidx.lifecycle.viewmodel.CreationExtras

import android.os.Bundle
import android.view.View

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.renteto.feature.content.vh.DataFun
import com.renteto.feature.content.weather.bean.Weather
import com.renteto.feature.content.weather.vh.WeatherSectionVH
import com.renteto.feature.search.location.SearchLocationVH

import java.lang.reflect.Constructor
import java.util.Arrays
import java.util.Locale

class MiscHelpers : ComponentFactory,
					Bundleable.Creator,
					ListenerSet.Event,
					SessionCommands.Handler,
					DataFun,
					BaseViewHolder.Factory2,
					Mapper,
					DefaultExtractors.ExtensionLoader.ConstructorSupplier {

	@Throws(ClassNotFoundException::class, NoSuchMethodException::class)
	override fun getConstructor(): Constructor<out Extractor>? =
		Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()

	override fun apply(t: Any?): Any? = (t as WrappedValue).value

	override fun create(view: View): BaseViewHolder = SearchLocationVH.create(view)

	/**
	 * ExecutorsRegistrar.a is read for its side effect before the shared component is returned.
	 */
	override fun createComponent(container: ComponentContainer): Any? {
		// Reading this field makes sure ExecutorsRegistrar's static state is initialized.
		ExecutorsRegistrar.a
		return DefaultComponent.INSTANCE
	}

	override fun fromBundle(bundle: Bundle): Bundleable {
		// Only bundles tagged with type 2 are accepted; the star count defaults to 5 and -1
		// percentage means unrated.
		Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2)
		val tvIndex = bundle.getInt(Integer.toString(1, 36), 5)
		val percentage = bundle.getFloat(Integer.toString(2, 36), -1f)
		return if (percentage == -1f) StarRating(tvIndex) else StarRating(tvIndex, percentage)
	}

	/**
	 * Always throws after handling the client, so it never returns a value.
	 */
	override fun handle(controller: SessionStub, client: SessionHost.Client, index: Int): Any? {
		(controller as SessionController).handleClient(client)
		throw NullPointerException()
	}

	override fun invoke(listener: Any?) {
		listener as PlaybackListener
	}

	override fun setData(holder: BaseViewHolder?, data: Any?) {
		WeatherSectionVH.bindWeather(holder as WeatherSectionVH, data as Weather)
	}

	companion object {

		/**
		 * Accepts 1 to 4 and returns it unchanged; anything else throws NullPointerException.
		 */
		@JvmStatic
		fun requireKnownType(type: Int): Int = when (type) {
			1 -> 1
			2 -> 2
			3 -> 3
			4 -> 4
			else -> throw NullPointerException()
		}

		@JvmStatic
		fun scaledAtLeast(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int =
			Math.max(value * multiplier / divisor + offset, minimum)

		@JvmStatic
		fun activityCreationExtras(fragment: androidx.fragment.app.Fragment, message: String): CreationExtras =
			fragment.requireActivity().defaultViewModelCreationExtras

		@JvmStatic
		fun appendAndBuild(builder: StringBuilder, flag: Boolean, suffix: Char): String {
			builder.append(flag)
			builder.append(suffix)
			return builder.toString()
		}

		@JvmStatic
		fun formatArgs(args: Array<Any?>, count: Int, locale: Locale, format: String, message: String): String {
				// Only the first count arguments are formatted; if count exceeds args.size the
				// copy is padded with nulls, and a negative count throws.
				return String.format(locale, format, *Arrays.copyOf(args, count))
		}

	}
}
