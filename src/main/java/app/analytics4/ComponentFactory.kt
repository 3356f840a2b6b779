/*
 * Implements a set of unrelated single-method callback interfaces on one stateless class, so one
 * instance can serve several registries. Each override takes its input, casts it to the expected
 * type and returns a freshly built or derived value, such as a codec rank, a view holder, an HTTP
 * client or a restored Bundleable. No override reads or writes shared fields. The two-argument
 * constructor ignores its arguments. The companion helpers build strings and create an EventBus
 * that is handed to Compose.
 */
package app.analytics4

import androidx.media3.common.util.Util
import app.settings.Settings2
import app.callbacks2.Bundleable
import app.callbacks2.BundleableImpl
import app.data.DataListener
import feed.adapter.BaseViewHolder
import okhttp3.OkHttpClient
import android.content.Context
import android.os.Bundle
import android.view.View
import com.renteto.feature.content.weather.vh.WeatherSummaryVH
import androidx.compose.runtime.ComposerImpl
import app.flow.EventBus
import codec.CodecInfo
import codec.CodecSelector
import androidx.media3.common.util.Assertions
import futures.ErrorFlow
import media.MediaCallback
import media.MediaError
import media.MediaSessionInfo
import session.SessionCommands
import observers.ObserverListener
import providers.InstanceProvider
import scrolling.ScrollSource
import state.ValueHolder
import versions.VersionExtractor
import java.util.UUID

class ComponentFactory() : VersionExtractor,
    Bundleable.Creator,
    Settings2.Listener,
    DataListener,
    SessionCommands.Handler,
    BaseViewHolder.Factory2,
    CodecSelector.Scorer,
    InstanceProvider.Factory {

    constructor(first: Any?, second: Any?) : this()

    /**
     * Prefers codecs whose names begin with "OMX.google" or "c2.android" by returning 1 for them
     * and 0 for most others; for example "c2.android.aac.decoder" scores 1.
     */
    override fun score(info: Any?): Int {
        val name: String = (info as CodecInfo).name
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1
        }
        // the raw MediaTek audio decoder ranks last before API 26
        return if (Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
    }

    override fun apply(source: Any?): Any {
        return ValueHolder(source as ScrollSource)
    }

    /**
     * Returns an empty string when the context has no application info, otherwise the minimum SDK
     * as decimal text, so 21 becomes "21".
     */
    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        return if (applicationInfo == null) "" else applicationInfo.minSdkVersion.toString()
    }

    override fun create(view: View): BaseViewHolder {
        return WeatherSummaryVH(view)
    }

    /**
     * The keys are base-36 strings of 0, 1 and 2. Key "0" must hold 3 or checkState throws. When
     * key "1" is true, the boolean under key "2" (default false) is passed in; otherwise the
     * no-argument form is built.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val typeMatches = bundle.getInt(Integer.toString(0, 36), -1) == 3
        Assertions.checkState(typeMatches)
        if (bundle.getBoolean(Integer.toString(1, 36), false)) {
            return BundleableImpl(bundle.getBoolean(Integer.toString(2, 36), false))
        }
        return BundleableImpl()
    }

    override fun get(): Any {
        return OkHttpClient()
    }

    /**
     * The callback gets the token before the method returns an error flow with code -6; the code
     * argument is not read.
     */
    override fun onCommand(
        callback: MediaCallback,
        token: MediaSessionInfo.Token,
        code: Int
    ): Any {
        callback.dispatch(token)
        return ErrorFlow.of<Any>(MediaError(-6))
    }

    /**
     * Only casts, so it throws when the listener is null or not an ObserverListener and otherwise
     * does nothing.
     */
    override fun invoke(listener: Any?) {
        listener as ObserverListener
    }

    companion object {
        @JvmStatic
        fun createEventBus(composer: ComposerImpl): EventBus {
            val bus = EventBus()
            composer.rememberValue(bus)
            return bus
        }

        @JvmStatic
        fun appendNumber(capacity: Int, number: Int, prefix: String): String {
            val sb = StringBuilder(capacity)
            sb.append(prefix)
            sb.append(number)
            return sb.toString()
        }

        @JvmStatic
        fun concat(number: Int, prefix: String, middle: String, suffix: String): String {
            val sb = StringBuilder(prefix)
            sb.append(number)
            sb.append(middle)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun randomId(label: String): String {
            return UUID.randomUUID().toString()
        }
    }
}
