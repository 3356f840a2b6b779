/*
 * Times each phase of an OkHttp call by saving start timestamps in fields and writing elapsed
 * milliseconds into one EventRecord as the matching end callbacks fire. Each phase is also
 * measured from callStart, giving its offset within the call. OkHttp fires start before end, and
 * each end callback depends on that order. At callEnd the record gets URL data and is reported for
 * a sample of calls, or for every call when full reporting is on. At callFailed it is sent as a
 * network error when that flag is enabled.
 */
package com.renteto.api

import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.api.interceptor.NetTrackUtil
import com.renteto.api.interceptor.TrackInterceptor
import config.AppConfig
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Random
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import tracking.EventRecord

open class NetworkEventListener : EventListener() {
    /**
     * Collects every metric for the call; the callbacks write to it and it is read at callEnd or
     * callFailed.
     */
    private val event = EventRecord()

    private var stage: String? = null
    private var callStartTime: Long = 0

    private var connectStartTime: Long = 0
    private var dnsStartTime: Long = 0
    private var responseStartTime: Long = 0
    private var sslStartTime: Long = 0
    private var sendingRequestStartTime: Long = 0
    private var sendingRequestEntTime: Long = 0

    override fun callEnd(call: Call) {
        super.callEnd(call)

        try {
            if (shouldBlockEvent(call)) {
                return
            }
            setupEvent(call)

            // nextInt(100) yields 0 to 99, so report == 3 samples about 1% of calls. With full
            // reporting off, roughly one callEnd in a hundred reaches reportIssue.
            val report = random.nextInt(100)
            if (NetworkExp.instance.isFullApiReport || report == 3) {
                val values = event.values
                val appConfig: AppConfig? = AppContextHolder.appConfig
                appConfig?.reportIssue("api_report", values)
            }
        } catch (e: java.lang.Exception) {
            e.toString()
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)

        // Error reporting stays off unless the NetworkExp flag has been enabled.
        if (!NetworkExp.instance.isEnableNewNetworkErrorLog) {
            return
        }

        if (shouldBlockEvent(call)) {
            return
        }

        try {
            reportNetworkError(call, ioe)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
    }

    override fun callStart(call: Call) {
        super.callStart(call)

        callStartTime = System.currentTimeMillis()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)

        // connectEnd and connectFailed share this step, so connect_time is written either way; its
        // presence later decides connect_reused.
        setupConnectionEvent(inetSocketAddress)
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

        setupConnectionEvent(inetSocketAddress)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)

        connectStartTime = System.currentTimeMillis()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)

        val endTime = System.currentTimeMillis()
        event.values.put("dns_time", endTime - dnsStartTime)
        event.values.put("dns_from_call_start", endTime - callStartTime)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)

        dnsStartTime = System.currentTimeMillis()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)

        val currentTime = System.currentTimeMillis()
        // Header end and body end both set the same end time and metric. For a request with a
        // body, the later body end wins, and waiting_server is measured from it.
        sendingRequestEntTime = currentTime
        event.values.put("sending_request_time", currentTime - sendingRequestStartTime)
        event.values.put("sending_request_from_call_start", currentTime - callStartTime)
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)

        // stage records where the failure happened. A request or response failure overwrites the
        // "connect" value written by setupConnectionEvent.
        event.values.put("stage", "request")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)

        val currentTime = System.currentTimeMillis()
        sendingRequestEntTime = currentTime
        event.values.put("sending_request_time", currentTime - sendingRequestStartTime)
        event.values.put("sending_request_from_call_start", currentTime - callStartTime)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)

        sendingRequestStartTime = System.currentTimeMillis()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)

        val currentTime = System.currentTimeMillis()
        event.values.put("response_time", currentTime - responseStartTime)
        event.values.put("response_from_call_start", currentTime - callStartTime)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)

        event.values.put("stage", "response")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)

        val protocol = response.protocol
        if (protocol != null) {
            event.values.put("http_version", protocol.toString())
        }

        // Server status headers, when present, fill error_code and error_description.
        // reportNetworkError keeps that description in place of the exception message.
        if (response.header("X-Status-Code") != null) {
            event.values.put(
                "error_code",
                response.header("X-Status-Code")
            )
        }

        if (response.header("X-Status-Message") != null) {
            event.values.put(
                "error_description",
                response.header("X-Status-Message")
            )
        }
        event.values.put("status_code", response.code)
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)

        responseStartTime = System.currentTimeMillis()
        // Gap between the end of the request write and the start of the response headers, which is
        // the time spent waiting on the server.
        event.values.put("waiting_server", responseStartTime - sendingRequestEntTime)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)

        val currentTime = System.currentTimeMillis()
        event.values.put("ssl_time", currentTime - sslStartTime)
        event.values.put("ssl_from_call_start", currentTime - callStartTime)
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)

        sslStartTime = System.currentTimeMillis()
    }

    /**
     * Open so subclasses can change which calls are excluded. By default a call is skipped when
     * NetTrackUtil reports its encoded path as in its list.
     */
    open fun shouldBlockEvent(call: Call): Boolean {
        return NetTrackUtil.isInLogApiList(call.request().url.encodedPath)
    }

    private fun setupEvent(call: Call) {
        val url = call.request().url
        event.values.put("host", url.host)
        event.values.put("api", url.encodedPath)
        event.values.put("request_id", call.request().header("X-Request-ID"))
        event.values.put("latency", System.currentTimeMillis() - callStartTime)
        // A call on a pooled connection gets no connect callbacks, so connect_time stays absent
        // and connect_reused becomes true.
        event.values.put("connect_reused", event.values.get("connect_time") == null)
        if (url.query != null) {
            event.values.put("query", url.query)
        }
    }

    private fun reportNetworkError(call: Call, e: Exception?) {
        // Only hosts in TrackInterceptor.TRACKED_DOMAINS are reported; for any other host the
        // method returns before setting fields.
        if (!TrackInterceptor.TRACKED_DOMAINS.contains(call.request().url.host)) {
            return
        }
        setupEvent(call)

        // API errors get a fixed domain. Otherwise the exception class name, for example
        // java.net.SocketTimeoutException, becomes the domain.
        if (this.event.isApiError()) {
            event.values.put("error_domain", "NBErrorDomain")
        } else if (e != null) {
            event.values.put("error_domain", e.javaClass.name)
        }

        if (e != null) {
            if (event.values.get("error_description") == null) {
                event.values.put("error_description", e.message)
            }
        }

        // Every recorded value is copied into a JsonObject as a string before it goes to
        // AppConfig.
        val data = JsonObject()
        val eventData = event.values
        for (key in eventData.keySet()) {
            data.addProperty(key, eventData.getAsString(key))
        }

        val appConfig: AppConfig? = AppContextHolder.appConfig
        appConfig?.reportNetworkError(data)
    }

    private fun setupConnectionEvent(inetSocketAddress: InetSocketAddress) {
        val currentTime = System.currentTimeMillis()
        event.values.put("stage", "connect")
        event.values.put("connect_time", currentTime - connectStartTime)
        event.values.put("connect_from_call_start", currentTime - callStartTime)
        // getAddress returns null for an unresolved socket address, and in that case no ip_address
        // is written.
        if (inetSocketAddress.address != null) {
            if (inetSocketAddress.address.hostAddress != null) {
                event.values.put("ip_address", inetSocketAddress.address.hostAddress)
            }
        }
    }

    companion object {
        private const val TAG = "NetworkEventListener"
        /**
         * Seeded once and shared by all listener instances for the sampling draw.
         */
        private val random: Random = Random(System.currentTimeMillis())
    }
}
