package com.renteto.feature.video;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What a player view plays: its urls by key (one under URL_KEY_DEFAULT for a plain video), the
 * index of the current one, the title, request headers and whether it loops.
 */
public class VideoDataSource {

    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    public int currentUrlIndex;
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping = false;

    public VideoDataSource(String url, String title) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        this.title = title;
        currentUrlIndex = 0;
    }

    public VideoDataSource(LinkedHashMap<String, Object> urlsMap, String title) {
        this.urlsMap.clear();
        this.urlsMap.putAll(urlsMap);
        this.title = title;
        currentUrlIndex = 0;
    }

    public Object getCurrentUrl() {
        return getValueFromLinkedMap(currentUrlIndex);
    }

    public boolean getLooping() {
        return looping;
    }

    public Object getValueFromLinkedMap(int index) {
        int currentIndex = 0;
        for (String key : urlsMap.keySet()) {
            if (currentIndex == index) {
                return urlsMap.get(key);
            }
            currentIndex++;
        }
        return null;
    }

    public VideoDataSource cloneMe() {
        VideoDataSource dataSource = new VideoDataSource(urlsMap, title);
        dataSource.currentUrlIndex = currentUrlIndex;
        dataSource.headerMap.putAll(headerMap);
        dataSource.looping = looping;
        return dataSource;
    }
}
