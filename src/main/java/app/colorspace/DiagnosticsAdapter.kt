/*
 * Collects several unrelated callback implementations in one class. It logs web-render events with
 * memory figures, releases pooled resources, and parses a crash thread object from JSON. It also
 * rebuilds a track-group override from a Bundle, forwards scene-change and feature callbacks, and
 * applies a transfer curve. No state is shared between these methods, so each can be called on its
 * own.
 */
package app.colorspace

import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.bundle.BundleConvertible
import consumers.ValueConsumer
import androidx.media3.common.util.Assertions
import app.util.DevicePerformance
import app.util.JsonUtils
import app.crashframe.FrameParser
import app.crashjson.CrashJsonParser
import app.crashmodel.ThreadInfo
import events.EventLogger
import app.listeners.ListenerRegistry
import app.media.ResourcePool
import app.selection.TrackSelectionConfig
import app.text.Strings
import app.transition.SceneChange
import app.util.ObserverTarget
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.renteto.feature.guide.v1.`OBTopicWrapLabelLayout$1`
import com.renteto.infra.ui.AppSessionTracker
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

class DiagnosticsAdapter() : DoubleTransform, BundleConvertible.Creator, CrashJsonParser.ObjectParser,
    ListenerRegistry.Listener<ObserverTarget>, FeatureManager.Callback, ValueConsumer<ResourcePool.Entry>,
    SceneChange.ListenerCall {
    companion object {
        /**
         * Writes both key and value pairs into the given map, the first pair before the second.
         */
        fun putIntPair(firstValue: Int, map: `OBTopicWrapLabelLayout$1`, firstKey: String, secondValue: Int, secondKey: String) {
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }
        /**
         * The value argument is only checked for null and is not used otherwise. With org.json,
         * optString returns an empty string when the key is absent.
         */
        fun optStringChecked(value: String?, valueName: String, json: JSONObject, key: String, resultName: String): String {
            Intrinsics.checkNotNullExpressionValue(value, valueName)
            val result = json.optString(key)
            Intrinsics.checkNotNullExpressionValue(result, resultName)
            return result
        }
    }

    /**
     * Nothing is logged while the app is in the background, so the "background" field written here
     * is always false. Memory is reported in MiB, so an availMem of 2147483648 bytes becomes 2048.
     * Every call in the foreground goes to EventLogger. Only the terminate event name and "Web
     * Render Gone" are also routed to EventRouter.
     */
    fun logWebRenderEvent(trackingEvent2Alias: String, eventObject: JSONObject) {
        val tracker = AppSessionTracker.InstanceHolder.instance
        if (!tracker.inBackground) {
            val memoryInfo = DevicePerformance.getMemoryInfo()
            JsonUtils.putLong(eventObject, "availMem", memoryInfo.availMem / 1024L / 1024L)
            JsonUtils.putLong(eventObject, "totalMem", memoryInfo.totalMem / 1024L / 1024L)
            JsonUtils.putBoolean(eventObject, "lowMemory", memoryInfo.lowMemory)
            JsonUtils.putBoolean(eventObject, "background", tracker.inBackground)
            EventLogger.trackEvent(trackingEvent2Alias, eventObject, false, false)
            val terminateEvent = TrackingEvent2.WEB_RENDER_TERMINATE
            if (TextUtils.equals(terminateEvent.eventName, trackingEvent2Alias)) {
                EventRouter.logEvent(terminateEvent, JsonUtils.toJsonElement(eventObject))
            } else if (TextUtils.equals("Web Render Gone", trackingEvent2Alias)) {
                EventRouter.logEvent(TrackingEvent2.WEB_RENDER_GONE, JsonUtils.toJsonElement(eventObject))
            }
        }
    }

    /**
     * Releases the entry's resource when the pool hands the entry over.
     */
    override fun accept(value: ResourcePool.Entry) {
        value.resource.release()
    }

    /**
     * Reads one JSON object and skips unknown keys. All three of name, importance and frames are
     * required.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        reader.beginObject()
        var name: String? = null
        var setFields = 0
        var importance = 0
        var frames: List<*>? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> {
                    frames = CrashJsonParser.parseArray(reader, FrameParser())
                    if (frames == null) {
                        throw NullPointerException("Null frames")
                    }
                }
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> {
                    importance = reader.nextInt()
                    // Bit 1 records that importance was seen, because its default of 0 cannot show
                    // whether it was absent.
                    setFields = setFields or 1
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Otherwise the exception message lists each missing field in the fixed order name,
        // importance, frames. For example, an object holding only importance reports " name
        // frames".
        if (setFields == 1 && name != null && frames != null) {
            return ThreadInfo(name, importance, frames)
        }
        val builder = StringBuilder()
        if (name == null) {
            builder.append(" name")
        }
        if ((setFields and 1) == 0) {
            builder.append(" importance")
        }
        if (frames == null) {
            builder.append(" frames")
        }
        throw IllegalStateException(Strings.concat("Missing required properties:", builder))
    }

    override fun dispatch(listener: SceneChange.Listener, change: SceneChange) {
        listener.onChange(change)
    }

    /**
     * The keys are base-36 strings, so 0, 1 and 2 become "0", "1" and "2". A missing int reads as
     * -1 and fails the assertion. A missing track array fails at the !! check.
     */
    override fun fromBundle(bundle: Bundle): BundleConvertible {
        val groupIndex = bundle.getInt(Integer.toString(0, 36), -1)
        val tracks = bundle.getIntArray(Integer.toString(1, 36))
        val trackType = bundle.getInt(Integer.toString(2, 36), -1)
        Assertions.checkArgument(groupIndex >= 0 && trackType >= 0)
        return TrackSelectionConfig.GroupOverride(tracks!!, groupIndex, trackType)
    }

    /**
     * Deliberately does nothing for each listener.
     */
    override fun invoke(listener: ObserverTarget) {
    }

    /**
     * Delegates to the shared curve with its default parameters.
     */
    override fun transform(x: Double): Double {
        return TransferCurves.apply(TransferCurves.defaultParameters, x)
    }

    /**
     * Passes the completion flag straight on.
     */
    override fun onCompleted(enabled: Boolean) {
        `AppEventsManager$start$1`.g(enabled)
    }
}
