/*
 * Builds Retrofit service proxies that share the app's server path, OkHttp client builder and Gson
 * instance. RequestConverterFactory is registered before Gson, so Retrofit tries it first for each
 * type.
 */
package com.renteto.feature.videocreator.post.api

import app.convert.RequestConverterFactory
import app.coroutine.ApiServiceFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object UgcVideoRetrofitFactory {

    // baseUrl is not used; the default server path always applies.
    fun <T> createService(service: Class<T>, baseUrl: String? = null): T {
        // Each call builds a new client and a new Retrofit instance.
        val okHttpClient = ApiServiceFactory.newClientBuilder().build()
        val serverPath = ApiServiceFactory.serverPathLazy.value
        val retrofit = Retrofit.Builder()
            .baseUrl(serverPath)
            .client(okHttpClient)
            .addConverterFactory(RequestConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(ApiServiceFactory.gsonLazy.value))
            .build()
        return retrofit.create(service)
    }
}
