package com.renteto.feature.newsdetail.bean;

import android.os.SystemClock;

/**
 * Load timing of one article page: from start() on, how long the page took to reach 50, 70 and
 * 100 percent loaded and how long until the user first scrolled. Times are in milliseconds since
 * start(); 0 means not reached yet.
 */
public class Telemetry {

    public static class Data {
        public String url;
        public String docId;
        public String source;
        public long percent50Time;
        public long percent70Time;
        public long percent100Time;
        public long userInteractTime;
    }

    private Data data;
    private long startTime;

    public void start(String url, String docId, String source) {
        data = new Data();
        data.url = url;
        data.docId = docId;
        data.source = source;
        startTime = SystemClock.elapsedRealtime();
    }

    public void onProgress(int progress) {
        if (data == null) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (progress >= 50 && data.percent50Time == 0) {
            data.percent50Time = elapsed;
        }
        if (progress >= 70 && data.percent70Time == 0) {
            data.percent70Time = elapsed;
        }
        if (progress >= 100 && data.percent100Time == 0) {
            data.percent100Time = elapsed;
        }
    }

    public void userActive() {
        if (data != null && data.userInteractTime == 0) {
            data.userInteractTime = SystemClock.elapsedRealtime() - startTime;
        }
    }

    /** The timing of the page since the last start(), or null before any start(). */
    public Data getData() {
        return data;
    }
}
