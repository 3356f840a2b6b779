/*
 * Loads ads for one ad unit and hands them to a callback. getAds picks a response source: a preset
 * ad string on the request, a test-mode response, or a live GET request that buildHttpUrl builds
 * and fetch runs. parseResponse then turns the JSON into Ad objects. Fetching and parsing run on
 * the IO dispatcher, while the callback is called from a coroutine on the Main dispatcher, and
 * errors thrown while fetching or parsing go to onFailure instead of onSuccess.
 */
package com.almevia.android.ads.internal.loader

import com.almevia.android.ads.internal.domain.Ad
import android.content.Context
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.NovaInternal
import com.almevia.android.ads.internal.data.mapper.PelriMexJsonMapper
import com.almevia.android.ads.internal.data.mapper.AdEntityDataMapper
import com.almevia.android.ads.internal.data.mapper.AdEntityJsonMapper
import com.almevia.android.ads.internal.domain.DedupeRecorder
import com.almevia.android.ads.internal.util.Callback
import com.almevia.android.ads.internal.util.DeviceInfo
import com.almevia.android.ads.internal.util.OkHttpHolder
import com.almevia.android.ads.internal.util.TestModeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

class GetAdsTask2(
    private val context: Context,
    private val format: String,
    private val adUnitId: String,
    private val adRequest: AdRequest,
    private val maxNumberOfAds: Int
) {

    /**
     * Read once when the task is built, so every URL this instance builds uses the server value
     * from that moment.
     */
    private val baseUrl = NovaInternal.apiServer + "/ads"

    /**
     * Nullable request fields are added only when present, so absent values are left out of the
     * query rather than sent empty. Each extra gets an x_ prefix, so an extra with key age and
     * value 30 is sent as x_age=30.
     */
    private fun buildHttpUrl(): HttpUrl {
        return baseUrl.toHttpUrl()
            .newBuilder()
            .apply {
                addQueryParameter("format", format)
                addQueryParameter("ad_unit", adUnitId)
                addQueryParameter("req_id", adRequest.id)
                addQueryParameter("user_id", adRequest.userId)
                addQueryParameter("profile_id", adRequest.profileId)
                addQueryParameter("session_id", adRequest.sessionId)
                // Taken fresh on each call, so two URLs built by the same task differ in ts.
                addQueryParameter("ts", System.currentTimeMillis().toString())
                adRequest.deviceId?.let {
                    addQueryParameter("device_id", it)
                }
                adRequest.weather?.let {
                    addQueryParameter("weather", it)
                }
                adRequest.address?.postalCode?.let {
                    addQueryParameter("postal_code", it)
                }
                adRequest.address?.locality?.let {
                    addQueryParameter("city", it)
                }
                adRequest.address?.adminArea?.let {
                    addQueryParameter("state", it)
                }
                adRequest.address?.locale?.let {
                    addQueryParameter("language", it.language)
                }
                adRequest.location?.let {
                    addQueryParameter("latitude", it.latitude.toString())
                    addQueryParameter("longitude", it.longitude.toString())
                }
                adRequest.adSize?.let {
                    addQueryParameter("width", it.width.toString())
                    addQueryParameter("height", it.height.toString())
                }
                adRequest.usPrivacy?.let {
                    addQueryParameter("us_privacy", it)
                }
                adRequest.extras.forEach { (k, v) ->
                    addQueryParameter("x_$k", v.toString())
                }
                // Sends the dedupe records stored for this ad unit as one string parameter.
                addQueryParameter("dedupe_info", DedupeRecorder.getRecordsToString(adUnitId, 3))
                addQueryParameter("num_ads", maxNumberOfAds.toString())
                // Built once per URL and read both inside the with block and for cv below.
                val info = DeviceInfo(context)
                with(info) {
                    addQueryParameter("make", manufacturer)
                    addQueryParameter("brand", brand)
                    addQueryParameter("model", model)
                    addQueryParameter("os", osName)
                    addQueryParameter("osv", osVersion)
                    addQueryParameter("carrier", carrier)
                    addQueryParameter("lang", language)
                    addQueryParameter("ct", connectionType)
                    addQueryParameter("aaid", advertisingId)
                    // The tracking flag is sent as the string 1 or 0, not as true or false.
                    addQueryParameter("lmt", if (limitAdTrackingEnabled) "1" else "0")
                }
                addQueryParameter("bundle", context.packageName)
                addQueryParameter("cv", info.appVersion)
            }
            .build()
    }

    /**
     * The call runs synchronously and blocks the calling thread; getAds keeps it off the main
     * thread through flowOn(Dispatchers.IO). use closes the response, and the result is null when
     * the response has no body.
     */
    private fun fetch(url: HttpUrl): String? {
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", OkHttpHolder.httpAgent)
            .build()

        return OkHttpHolder.okHttpClient.newCall(request).execute().use { it.body?.string() }
    }

    private fun parseResponse(response: String): List<Ad> {
        try {
            val jsonResp = JSONObject(response)
            // A missing code defaults to -1, so a response without a code counts as a failure.
            val code = jsonResp.optInt("code", -1)

            if (code != 0) {
                // This AdError is not a JSONException, so it passes the catch below unchanged and
                // keeps the server's code and reason.
                throw AdError(code, jsonResp.optString("reason"))
            }

            val pelriMex = jsonResp.optJSONObject("pelriMex")?.let { PelriMexJsonMapper.map(it) }
            // The ad array is required: if it is missing, getJSONArray throws a JSONException,
            // which becomes GENERAL_FILL_ERROR. pelriMex, by contrast, is optional.
            val adEntities = jsonResp.getJSONArray("ad").let { AdEntityJsonMapper.map(it) }
            // Every ad entity in the response shares the single pelriMex, which may be null.
            adEntities.forEach {
                it.pelriMex = pelriMex
            }
            val ads = AdEntityDataMapper.map(adEntities)
            // A parsed but empty list is treated as no fill, not as a success with zero ads.
            if (ads.isEmpty()) {
                throw AdErrorPool.NO_AD_FILLED.toAdError()
            }
            return ads


        } catch (e: JSONException) {
            throw AdErrorPool.GENERAL_FILL_ERROR.toAdError(e)
        }
    }

    fun getAds(callback: Callback<List<Ad>>) {
        // Each call starts its own scope, which nothing in this class cancels.
        CoroutineScope(Dispatchers.Main).launch {
            flow {
                // Order of sources: a non-empty adString wins even in test mode, and only when
                // neither applies is the network used.
                val realResponse = if (!adRequest.adString.isNullOrEmpty()) {
                    adRequest.adString
                } else if (adRequest.testMode) {
                    TestModeUtils.getTestResponse(context, format)
                } else {
                    fetch(buildHttpUrl())
                }
                // A null body from fetch is emitted as is; the !! in the next map then throws, and
                // catch passes that exception to onFailure.
                emit(realResponse)
            }.map { parseResponse(it!!) }
                .flowOn(Dispatchers.IO)
                .catch { callback.onFailure(it) }
                .collect { callback.onSuccess(it) }
        }
    }
}
