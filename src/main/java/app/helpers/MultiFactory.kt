package app.helpers

import feed.adapter.BaseViewHolder

import androidx.media3.common.util.Assertions

import components.ComponentContainer
import components.ComponentFactory

import androidx.media3.exoplayer.DecoderCounters

import extractor.DefaultExtractors
import extractor.Extractor

import listeners.ListenerSet

import app.callbacks2.Bundleable
import app.callbacks2.FormatUtil
import media.HeartRating
import media.PercentageRating
import media.StarRating
import media.ThumbRating

import playback.PlaybackListener

import scheduling.Priorities

import storage.SqlStore

import transport.TransportContext

import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.view.View

import androidx.lifecycle.x0_2

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.protobuf.MapField
import com.renteto.feature.content.weather.vh.WeatherSectionVH
import com.renteto.feature.guide.v1.SelectTopicsVH

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledExecutorService

/**
 * Implements several callback interfaces on one class; kind matters only in create() and is
 * otherwise ignored.
 */
class MultiFactory(@JvmField val kind: Int) : ComponentFactory,
    SqlStore.Function,
    Bundleable.Creator,
    ListenerSet.Event,
    BaseViewHolder.Factory2,
    DefaultExtractors.ExtensionLoader.ConstructorSupplier {

    /**
     * Both arguments are ignored; the instance always gets kind 5.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, counters: DecoderCounters) : this(5)

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun getConstructor(): Constructor<out Extractor>? {
        // FLAC extraction is enabled only when FlacLibrary.isAvailable() returns true; otherwise
        // null is returned. Missing classes throw rather than returning null.
        return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java)
            .getConstructor(Int::class.javaPrimitiveType) else null
    }

    /**
     * Expects a cursor whose columns 1..3 hold name, priority code and Base64 extras; reads until
     * the cursor is exhausted, so an empty cursor gives an empty list.
     */
    override fun apply(t: Any?): Any {
        val cursor = t as Cursor
        val list = ArrayList<Any?>()
        while (cursor.moveToNext()) {
            val builder = TransportContext.builder()
            builder.setName(cursor.getString(1))
            builder.priority = Priorities.fromCode(cursor.getInt(2))
            val string = cursor.getString(3)
            // A null column means no extras; non-null text is decoded with Base64 flag 0
            // (default).
            builder.extras = if (string == null) null else Base64.decode(string, 0)
            list.add(builder.build())
        }
        return list
    }

    override fun create(view: View): BaseViewHolder =
        when (kind) {
            7 -> WeatherSectionVH(view)
            else -> SelectTopicsVH.create(view)
        }

    override fun createComponent(container: ComponentContainer): Any? =
        ExecutorsRegistrar.b.get() as ScheduledExecutorService

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Keys are field indices in base 36, e.g. 0 becomes "0"; a missing type gives -1 and
        // reaches the error branch.
        val ratingType = bundle.getInt(Integer.toString(0, 36), -1)
        return when (ratingType) {
            0 -> {
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0)
                // Boolean at key 1 says whether a value was rated; only then is key 2 read.
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    HeartRating(bundle.getBoolean(Integer.toString(2, 36), false))
                } else HeartRating()
            }
            1 -> {
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1)
                val starRating = bundle.getFloat(Integer.toString(1, 36), -1f)
                // -1 is the sentinel for "no value", selecting the unrated constructor.
                if (starRating == -1f) PercentageRating() else PercentageRating(starRating)
            }
            2 -> {
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 2)
                // Star count defaults to 5 when absent.
                val tvIndex = bundle.getInt(Integer.toString(1, 36), 5)
                val percentage = bundle.getFloat(Integer.toString(2, 36), -1f)
                if (percentage == -1f) StarRating(tvIndex) else StarRating(tvIndex, percentage)
            }
            3 -> {
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3)
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    ThumbRating(bundle.getBoolean(Integer.toString(2, 36), false))
                } else ThumbRating()
            }
            else -> throw IllegalArgumentException(FormatUtil.concat(ratingType, "Unknown RatingType: "))
        }
    }

    /**
     * Only checks the listener type; throws ClassCastException for anything else and does nothing
     * more.
     */
    override fun invoke(listener: Any?) {
        listener as PlaybackListener
    }

    companion object {
        @JvmStatic
        fun mixHash(seed: Int, factor: Int, text: String): Int {
            val h1 = text.hashCode()
            // Integer overflow wraps silently, e.g. seed 1, factor 31 and hash 0 give 31.
            return (seed + h1) * factor
        }

        @JvmStatic
        fun activityViewModelStore(fragment: androidx.fragment.app.Fragment, message: String): x0_2 =
            fragment.requireActivity().viewModelStore

        @JvmStatic
        fun entryIterator(field: MapField<*, *>): Iterator<*> = field.map.entries.iterator()

        @JvmStatic
        fun putPair(map: HashMap<String, Any?>, key: String, value: Int?, otherValue: Int, otherKey: String) {
            map[key] = value
            map[otherKey] = otherValue
        }
    }
}
