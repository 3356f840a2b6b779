/*
 * Declares the HTTP endpoints for the widget news feed and exposes one shared client built by
 * ApiServiceFactory; both calls hit the same path, and the local one adds a zip query.
 */
package com.renteto.feature.appwidget.service

import app.coroutine.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.Query
import com.renteto.feature.appwidget.service.bean.NewsList

interface AppWidgetService {
    @GET("channel/news-list-for-android-widget")
    suspend fun getTopStoriesNewsList(): NewsList?

    @GET("channel/news-list-for-android-widget")
    suspend fun getLocalTopStoriesNewsList(@Query("zip") zipcode: String): NewsList?

    companion object {
        @JvmStatic
        val service: AppWidgetService = ApiServiceFactory.createService(
            AppWidgetService::class.java,
            null
        )
    }
}
