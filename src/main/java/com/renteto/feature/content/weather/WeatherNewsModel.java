/*
 * Pages weather-related news for one postal code, LIMIT items per request, and keeps every fetched
 * item in one growing list. Each successful fetch or removal passes that full list to the
 * Callback, with the next offset as a string, or null once the end is reached. A failed request
 * goes to the caller's error callback and changes no state.
 */
package com.renteto.feature.content.weather;

import app.callbacks.ActionDispatcher;
import app.callbacks.Callback2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.api.BaseAPI;
import com.renteto.data.News;
import com.renteto.feature.content.weather.api.WeatherRelatedApi;

import java.util.ArrayList;
import java.util.List;

public class WeatherNewsModel {

    /**
     * Page size for each request; a page shorter than this marks the end.
     */
    private static final int LIMIT = 10;

    /**
     * This is the offset for the next request. It is set to -1 after a short or empty page to mark the
     * end, and clear() resets it to 0.
     */
    private int start;
    private String zipCode;
    private List<News> newsList;

    private WeatherNewsModel.Callback callback;

    public WeatherNewsModel(@NonNull String zipCode, @NonNull Callback callback) {
        this.newsList = new ArrayList<>();
        this.zipCode = zipCode;
        this.callback = callback;
    }

    public void clear() {
        start = 0;
        newsList.clear();
    }

    public void fetch(Callback2<BaseAPI> errorCallback) {
        new WeatherRelatedApi(relatedApi -> {
            if (relatedApi.isSuccessful()) {
                List<News> newsList = ((WeatherRelatedApi) relatedApi).getNewsList();
                if (!CollectionUtils.isEmpty(newsList)) {
                    this.newsList.addAll(newsList);
                    // Example: start 0 and 10 items give start 10 and next "10"; a following page
                    // of 7 items sets start to -1 and next to null.
                    start = newsList.size() >= LIMIT ? start + newsList.size() : -1;
                    callback.onNewsUpdate(this.newsList, start >= 0 ? String.valueOf(start) : null);
                } else {
                    start = -1;
                    callback.onNewsUpdate(this.newsList, null);
                }
            } else {
                // The offset and list stay unchanged, so a retry asks for the same page.
                ActionDispatcher.handleError(relatedApi, errorCallback);
            }
        }).setZipCode(zipCode).setRange(start, LIMIT).dispatch();
    }

    /**
     * Removes every entry whose docid matches, walking from the end so removals don't shift
     * entries not yet visited. The callback fires only if something was removed, and it keeps the
     * current next offset.
     */
    public void removeDoc(String docId) {
        boolean dataChanged = false;
        for (int i = newsList.size() - 1; i >= 0; i --) {
            News news = newsList.get(i);
            if (news.docid.equals(docId)) {
                newsList.remove(news);
                dataChanged = true;
            }
        }
        if (dataChanged) {
            callback.onNewsUpdate(newsList, start >= 0 ? String.valueOf(start) : null);
        }
    }

    public interface Callback {
        void onNewsUpdate(List<News> newsList, String nextUrl);
    }
}
