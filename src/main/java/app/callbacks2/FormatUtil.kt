package app.callbacks2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.channels.ChannelEvent
import app.channels.ChannelListener
import app.drm.DrmInitData
import app.license.DrmConfiguration
import app.settings.Settings2
import app.media.TrackHelper
import app.player.ObserverTarget
import app.video.ColorInfo
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import org.json.JSONObject
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1

class FormatUtil : Bundleable.Creator, Settings2.Listener, ChannelListener, FacebookSdk.GraphRequestCreator,
    OnCompleteListener<Any?>, FeatureManager.Callback {

    companion object {

        @JvmStatic
        fun concatWithInt(int: Int, string: String) = StringBuilder(string).append(int).toString()

        @JvmStatic
        fun concat(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun append(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun format(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun createId(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun generateId(int: Int, string: String) = concatWithInt(int, string)

        /**
         * Inflates with the inflater of the given view's context.
         */
        @JvmStatic
        fun inflate(parent: View, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
            LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

        @JvmStatic
        fun createProperty1(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            reflection: ReflectionFactory
        ): KProperty1<*, *> {
            return reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun putIntPair(
            firstValue: Int,
            map: HashMap<String, Int>,
            firstKey: String,
            secondValue: Int,
            secondKey: String
        ) {
            // When both keys are equal, secondValue overwrites firstValue.
            map[firstKey] = firstValue

            map[secondKey] = secondValue
        }
    }

    override fun createPostRequest(
        accessToken: AccessToken,
        s: String,
        jsonObject: JSONObject,
        callback: GraphRequest.Callback
    ): GraphRequest = FacebookSdk.e(accessToken, s, jsonObject, callback)

    override fun create(v: ChannelEvent): Any {
        return TransportRegistrar.b(v)
    }

    /**
     * Keys are field indices written in base 36, so 10 is "a" and 29 is "t". A missing scalar or
     * string falls back to the value in MediaFormat.EMPTY.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable {
        var `default` = MediaFormat.EMPTY

        val builder = MediaFormat.Builder()

        if (bundle != null) {
            // The class loader has to be set before getParcelable so that DrmInitData and
            // DrmConfiguration can be unmarshalled.
            bundle.setClassLoader(
                TrackHelper::class.java.classLoader
            )
        }

        // A null bundle passes the check above and then throws NullPointerException here.
        var v = bundle!!.getString(0.toString(Character.MAX_RADIX))

        builder.formatId = v?: `default`.formatId

        v = bundle.getString(1.toString(Character.MAX_RADIX))

        builder.label = v?: `default`.label

        v = bundle.getString(2.toString(Character.MAX_RADIX))

        builder.codecs = v?: `default`.codecs

        var intValue = bundle.getInt(3.toString(Character.MAX_RADIX), `default`.bitrate)

        builder.bitrate = intValue

        intValue = bundle.getInt(4.toString(Character.MAX_RADIX), `default`.maxInputSize)

        builder.maxInputSize = intValue

        intValue = bundle.getInt(5.toString(Character.MAX_RADIX), `default`.width)

        builder.width = intValue

        intValue = bundle.getInt(6.toString(Character.MAX_RADIX), `default`.height)

        builder.height = intValue

        v = bundle.getString(7.toString(Character.MAX_RADIX))

        builder.language = v?: `default`.language

        val drmInitData = bundle.getParcelable<DrmInitData>(8.toString(Character.MAX_RADIX))

        builder.drmInitData = drmInitData?: `default`.drmInitData

        v = bundle.getString(9.toString(Character.MAX_RADIX))

        builder.sampleMimeType = v?: `default`.sampleMimeType

        v = bundle.getString(10.toString(Character.MAX_RADIX))

        builder.containerMimeType = v?: `default`.containerMimeType

        intValue = bundle.getInt(11.toString(Character.MAX_RADIX), `default`.channelCount)

        builder.channelCount = intValue

        val array = ArrayList<ByteArray>()

        var i = 0

        // Entries are stored under numbered keys until the first missing one.
        var entry = bundle.getByteArray(
            12.toString(
                Character.MAX_RADIX
            ) + "_" + i.toString(
                Character.MAX_RADIX
            )
        )

        // Keys run "c_0", "c_1" and so on. With "c_0" and "c_2" but no "c_1", only one entry is
        // read; with no "c_0", initData is empty.
        while (entry != null) {
            array.add(entry)

            i++

            entry = bundle.getByteArray(12.toString(36) + "_" + i.toString(36))
        }

        builder.initData = array

        // Unlike most fields, drmConfig has no default and stays null when absent.
        builder.drmConfig =
            bundle.getParcelable<DrmConfiguration?>(13.toString(Character.MAX_RADIX))

        val longValue = bundle.getLong(14.toString(Character.MAX_RADIX), `default`.subsampleOffsetUs)

        builder.subsampleOffsetUs = longValue

        intValue = bundle.getInt(15.toString(Character.MAX_RADIX), `default`.sampleRate)

        builder.sampleRate = intValue

        intValue = bundle.getInt(16.toString(Character.MAX_RADIX), `default`.channelMask)

        builder.channelMask = intValue

        var floatValue = bundle.getFloat(17.toString(Character.MAX_RADIX), `default`.pixelRatio)

        builder.pixelRatio = floatValue

        intValue = bundle.getInt(18.toString(Character.MAX_RADIX), `default`.rotation)

        builder.rotation = intValue

        floatValue = bundle.getFloat(19.toString(Character.MAX_RADIX), `default`.aspectRatio)

        builder.aspectRatio = floatValue

        // Stays null when absent, with no fallback to the default.
        builder.projectionData =
            bundle.getByteArray(20.toString(Character.MAX_RADIX))

        intValue = bundle.getInt(21.toString(Character.MAX_RADIX), `default`.stereoMode)

        builder.stereoMode = intValue

        val colorBundle = bundle.getBundle(22.toString(Character.MAX_RADIX))

        // colorInfo is left unset when there is no color bundle.
        if (colorBundle != null) {
            // The loop counter is reused here. Each missing color entry defaults to -1.
            i = colorBundle.getInt(0.toString(Character.MAX_RADIX), -1)

            val second = colorBundle.getInt(1.toString(Character.MAX_RADIX), -1)

            val third = colorBundle.getInt(2.toString(Character.MAX_RADIX), -1)

            val colorData = colorBundle.getByteArray(3.toString(Character.MAX_RADIX))

            // Key order and argument order differ: keys 0, 3, 1 and 2 fill the first to fourth
            // parameters.
            val colorInfo = ColorInfo(i, colorData, second, third)

            builder.colorInfo = colorInfo
        }

        intValue = bundle.getInt(23.toString(Character.MAX_RADIX), `default`.roleFlags)

        builder.roleFlags = intValue

        intValue = bundle.getInt(24.toString(Character.MAX_RADIX), `default`.selectionFlags)

        builder.selectionFlags = intValue

        intValue = bundle.getInt(25.toString(Character.MAX_RADIX), `default`.encoderDelay)

        builder.encoderDelay = intValue

        intValue = bundle.getInt(26.toString(Character.MAX_RADIX), `default`.encoderPadding)

        builder.encoderPadding = intValue

        intValue = bundle.getInt(27.toString(Character.MAX_RADIX), `default`.accessibilityFlags)

        builder.accessibilityFlags = intValue

        intValue = bundle.getInt(28.toString(Character.MAX_RADIX), `default`.cryptoType)

        builder.cryptoType = intValue

        intValue = bundle.getInt(29.toString(Character.MAX_RADIX), `default`.tileCountHint)

        builder.tileCountHint = intValue

        return MediaFormat(builder)
    }

    override fun invoke(listener: Any) {
        // Only the cast runs; a listener of another type throws ClassCastException.
        listener as ObserverTarget
    }

    override fun onComplete(task: Task<Any?>) {
        task.isSuccessful
    }

    override fun onCompleted(success: Boolean) {
        InstrumentManager.a(success)
    }
}
