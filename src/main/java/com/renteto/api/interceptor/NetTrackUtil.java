/*
 * Builds request ids and reports API call latency to the app config's issue reporter under the
 * "api_report" key. A caller gets an id from generateRequestId, then calls reportApiConsumeTime
 * after a call, with a start time taken from SystemClock.elapsedRealtime, or
 * reportNetworkNoConnect when no connection was made. Both reporters first check the url against
 * the fixed path list and send nothing for a match. Both also drop the report silently when
 * AppContextHolder.appConfig is null.
 */
package com.renteto.api.interceptor;

import appcontext.AppContextHolder;

import app.process.StringUtils;

import android.content.ContentValues;
import android.os.SystemClock;

import com.renteto.api.NetworkExp;

import java.util.Random;
import java.util.UUID;

import config.AppConfig;

import okhttp3.Request;
import okhttp3.Response;

public class NetTrackUtil {
    /**
     * Shared by every reportApiConsumeTime call and seeded with the current time.
     */
    private final static Random mRandom = new Random(System.currentTimeMillis());
    /**
     * Paths that are never reported. They are matched by exact string equality, so a url that
     * carries a host or query string does not match.
     */
    static String[] logAPIList = {
            "/admin/automation/point/online",
            "/admin/automation/point/offline",
            "/logmeta",
            "/Website/proxy/real-time-log",
            "/android",
            };

    public static String generateRequestId() {
        String uuid = UUID.randomUUID().toString();
        String short_uuid = "";
        if (uuid != null && uuid.length() > 16) {
            // A UUID string is 36 characters long, so the arguments passed here are 1 and 19.
            short_uuid = StringUtils.substring(1,uuid.length() - 17,uuid);
        }
        // Gives the time in milliseconds, a dash, then the shortened UUID part, with each part
        // left-padded by spaces to at least 13 and 16 characters.
        return String.format("%13s-%16s",System.currentTimeMillis(),short_uuid);
    }


    public static boolean isInLogApiList(String url) {
        for (String logApi : logAPIList) {
            if (logApi.equals(url)) {
                return true;
            }
        }
        return false;
    }

    public static void reportApiConsumeTime(Request request, Response response, String requestID, String url, long startTime) {
        if (isInLogApiList(url)) {
            return;
        }

        // report every call when full reporting is on, otherwise sample roughly 1 in 100
        int rnd = mRandom.nextInt(100);
        if (NetworkExp.Companion.getInstance().isFullApiReport() || rnd == 3) {
            // startTime must come from SystemClock.elapsedRealtime for this difference to be a
            // duration in milliseconds; e.g. a start of 5000 and a now of 5230 give latency "230".
            long consumeTime = SystemClock.elapsedRealtime() - startTime;
            ContentValues contentValues = new ContentValues();
            contentValues.put("request_id", requestID);
            contentValues.put("host", request.url().host());
            contentValues.put("api", request.url().encodedPath());
            // Without a response, no http_version key is sent.
            if (response != null) {
                contentValues.put("http_version", response.protocol().toString());
            }
            contentValues.put("latency", String.valueOf(consumeTime));
            AppConfig appConfig = AppContextHolder.appConfig;
            if (appConfig != null) {
                appConfig.reportIssue("api_report", contentValues);
            }
        }
    }

    public static void reportNetworkNoConnect(String requestID, String url) {
        if (isInLogApiList(url)) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("request_id", requestID);
        // Unlike reportApiConsumeTime, the raw url is sent as api and no host is included; a
        // latency of -1 marks the missing connection, and this report is not sampled.
        contentValues.put("api", url);
        contentValues.put("latency","-1");
        AppConfig appConfig = AppContextHolder.appConfig;
        if (appConfig != null) {
            appConfig.reportIssue("api_report", contentValues);
        }
    }

}
