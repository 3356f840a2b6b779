package com.almevia.mes.android

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.almevia.mes.protos.OsType
import com.almevia.mes.protos.SdkInitEvent
import com.almevia.msp.AdNetworkAdapterProvider
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.MSPInitListener
import com.almevia.msp.api.MSPInitStatus
import com.almevia.msp.api.MSPInitializationParameters
import com.almevia.msp.api.NativeAd
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * When the SDK has initialized its adapters it sends the sdk_init MES event: a protobuf posted to
 * the MES host given in the init parameters.
 */
@RunWith(RobolectricTestRunner::class)
class MesTrackerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private class ReadyAdapter(override val adNetwork: AdNetwork) : AdNetworkAdapter() {
        override val adNetworkName: String = adNetwork.name

        override fun initialize(initParams: InitializationParameters, adapterInitListener: AdapterInitListener, context: Context) {
            adapterInitListener.onComplete(adNetwork, AdapterInitStatus.SUCCESS, AdapterInitStatus.SUCCESS.message)
        }

        override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {}

        override fun destroyAd() {}
    }

    @Test
    fun sdkInitEventIsPostedAsProtobuf() {
        val sent = CopyOnWriteArrayList<Pair<Request, ByteArray>>()
        MesConfig.okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val body = Buffer().also { request.body!!.writeTo(it) }.readByteArray()
            sent += request to body
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ByteArray(0).toResponseBody(null)).build()
        }.build()
        MSPManager.adNetworkAdapterProvider = object : AdNetworkAdapterProvider {
            override fun getAdNetworkAdapter(adNetwork: AdNetwork): AdNetworkAdapter? =
                if (adNetwork == AdNetwork.Facebook) ReadyAdapter(adNetwork) else null
        }
        var initStatus: MSPInitStatus? = null

        MSPManager.init(
            MSPInitializationParameters(orgId = 0, appId = 7, mesHostUrl = "http://mes.test/"),
            object : MSPInitListener {
                override fun onComplete(status: MSPInitStatus, message: String) {
                    initStatus = status
                }
            },
            context,
            System.currentTimeMillis()
        )
        val deadline = System.currentTimeMillis() + 5000
        while (sent.none { it.first.url.encodedPath.endsWith("sdk_init") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        MSPManager.adNetworkAdapterProvider = null

        assertEquals(MSPInitStatus.SUCCESS, initStatus)
        val (request, body) = sent.first { it.first.url.encodedPath.endsWith("sdk_init") }
        assertEquals("http://mes.test/v1/event/sdk_init", request.url.toString())
        assertEquals("application/x-protobuf", request.body!!.contentType().toString())
        val event = SdkInitEvent.parseFrom(body)
        assertEquals(OsType.OS_TYPE_ANDROID, event.os)
        assertEquals("0", event.org)
        assertEquals("7", event.app)
        assertTrue(event.completeTimeByAdNetworkMap.containsKey("Facebook"))
    }
}
