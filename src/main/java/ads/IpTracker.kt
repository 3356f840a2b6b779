/*
 * Sends the active account's user id as a JSON POST to the tracking endpoint once per address
 * family. The host name is resolved once, then the first IPv4 and the first IPv6 address each get
 * their own request through a client built for this call. Each request addresses the IP directly,
 * while the Host header and the hostname verifier still use the real host name. Failures are only
 * logged, and the client's pooled connections are evicted after both attempts.
 */
package ads

import com.renteto.data.GlobalDataCache
import kotlinx.coroutines.CoroutineScope
import app.ads.AdLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

object IpTracker {
    // Posts straight to a resolved address; the Host header keeps the real host name.
    private fun postToHost(body: RequestBody, client: OkHttpClient, host: String) {
        AdLog.logDebug("[IPTracker] start post to $host")
        // Any exception from building, sending or reading is caught and logged, so a failure on
        // one address does not stop the other.
        try {
            val request = Request.Builder()
                .url("https://$host/tracking/ad")
                .header("Host", "partner-api.example")
                .header("User-Agent", System.getProperty("http.agent") ?: "")
                .post(body)
                .build()
            // execute() blocks the calling thread until a response arrives or a timeout fires.
            val response = client.newCall(request).execute()
            // use closes the response after its body has been read into the log line.
            response.use { response ->
                AdLog.logDebug("[IPTracker] response from $host: ${response.code} ${response.body?.string()}")
            }
        } catch (e: Exception) {
            AdLog.logDebug("[IPTracker] error on $host: $e")
        }
    }

    fun track(scope: CoroutineScope) {
        val userId = GlobalDataCache.getInstance().activeAccount.userId
        val jsonBody =
            "{\"user_id\": \"$userId\"}"
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body = jsonBody.toRequestBody(mediaType)

        // The client waits 4 seconds to connect and 8 seconds each to read and write.
        val client = OkHttpClient.Builder()
            .connectTimeout(4000, TimeUnit.MILLISECONDS)
            .readTimeout(8000, TimeUnit.MILLISECONDS)
            .writeTimeout(8000, TimeUnit.MILLISECONDS)
            .hostnameVerifier { _, session ->
                // Connections go to resolved addresses, so the certificate is checked against the real host name.
                HttpsURLConnection.getDefaultHostnameVerifier().verify("partner-api.example", session)
            }
            .build()

        // A failed lookup yields null, and then neither request is sent.
        val allAddresses = runCatching {
            InetAddress.getAllByName("partner-api.example")
        }.getOrNull()

        allAddresses?.firstOrNull { it is Inet4Address }?.hostAddress?.let { postToHost(body, client, it) }

        // IPv6 literals need brackets in a URL, so 2001:db8::1 becomes [2001:db8::1]. If there is
        // no IPv6 address, only the IPv4 post happens.
        allAddresses?.firstOrNull { it is Inet6Address }?.hostAddress?.let { postToHost(body, client, "[$it]") }


        try {
            // Exceptions during cleanup are ignored because both requests have already finished.
            client.connectionPool.evictAll()
            client.cache?.close()
        } catch (e: Exception) { }
    }
}
