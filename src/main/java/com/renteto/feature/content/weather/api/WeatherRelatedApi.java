package com.renteto.feature.content.weather.api;

import androidx.annotation.NonNull;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.News;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the news shown under a postal code's weather. getNewsList() is empty unless the
 * answer holds a "result" array.
 */
public class WeatherRelatedApi extends BaseAPI {

    private final List<News> newsList = new ArrayList<>();

    public WeatherRelatedApi(BaseAPIListener listener) {
        super(listener);
        mApiRequest = new APIRequest("weather/get-related-news");
        mApiName = "weather-related-news";
    }

    public WeatherRelatedApi setZipCode(String zipCode) {
        mApiRequest.addPara("zip", zipCode);
        return this;
    }

    /**
     * The page starts at offset start and holds at most count items.
     */
    public WeatherRelatedApi setRange(int start, int count) {
        mApiRequest.addPara("cstart", start);
        mApiRequest.addPara("cend", start + count);
        return this;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject content) {
        JSONArray result = content.optJSONArray("result");
        if (result == null) {
            return;
        }
        for (int i = 0; i < result.length(); i++) {
            News news = News.fromJSON(result.optJSONObject(i));
            if (news != null) {
                newsList.add(news);
            }
        }
    }
}
