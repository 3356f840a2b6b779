/*
 * Fetches a user id from a remote service through a lazily built Retrofit client and caches the
 * returned string id in app-private shared preferences. Call initialize first: until then
 * preferences stays null, so a fetched id is not cached and getCachedUserId returns an empty
 * string.
 */
package com.almevia.msp.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object UserId {
    private const val USER_ID_CACHE_KEY = "cached_user_id"
    private const val USER_ID_STR_CACHE_KEY = "cached_user_id_str"
    /**
     * The Retrofit client and the API proxy are built on first use and then reused by every later
     * call.
     */
    private val retrofit: Retrofit by lazy {
        val gson = Gson()
        Retrofit.Builder()
            .baseUrl("https://userid.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
    private val api: UserIdApi by lazy {
        retrofit.create(UserIdApi::class.java)
    }
    private var preferences: SharedPreferences? = null

    fun initialize(context: Context) {
        preferences = context.getSharedPreferences("msp_sdk_userId", Context.MODE_PRIVATE)
    }

    suspend fun fetchAndCacheUserId(request: UserIdRequest): String = withContext(Dispatchers.IO) {
        try {
            val response = api.fetchUserId(request)
            // Only code 0 counts as success. Any other code, or any thrown exception, is logged
            // and returns an empty string, and the cache is left as it was.
            if (response.code == 0) {
                cacheUserId(response.id_str)
                return@withContext response.id_str
            } else {
                Logger.error("Failed to fetch user ID: ${response.code} - ${response.message}")
                return@withContext ""
            }
        } catch (ex: Exception) {
            Logger.error("Failed to fetch user ID: exception - ${ex.message}")
            return@withContext ""
        }
    }

    private fun cacheUserId(id: String) {
        preferences?.edit()?.putString(USER_ID_STR_CACHE_KEY, id)?.apply()
    }

    // Prefer a stored numeric id; otherwise fall back to the cached string id.
    fun getCachedUserId(): String {
        // A stored long of -1 counts as no numeric id. For example, with no long stored, the
        // cached string id is returned, or an empty string if that is also absent.
        val id = preferences?.getLong(USER_ID_CACHE_KEY, -1)
            ?.takeIf { it != -1L }
            ?.toString()
            ?: preferences?.getString(USER_ID_STR_CACHE_KEY, "")
            ?: ""
        return id
    }

}
