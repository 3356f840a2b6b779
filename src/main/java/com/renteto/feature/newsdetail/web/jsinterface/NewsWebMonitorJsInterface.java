/*
 * Fills a shared MonitorReportInfo with page performance data that page script sends to the web
 * view. sendResource parses a Gson record. The first record after isFirstLoadUrl is set also fills
 * load progress, status and domain, then clears the flag. Each record with navigation timing then
 * overwrites the timing metrics. onReceiveFcp pulls paint times out of a performance entry list,
 * and sendError discards what it is sent. The web view's isFirstLoadUrl flag and the report object
 * are shared between these callbacks and their owner.
 */
package com.renteto.feature.newsdetail.web.jsinterface;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.renteto.common.web.monitor.MonitorReportInfo;
import com.renteto.common.web.monitor.NavigationTiming;
import com.renteto.common.web.monitor.WebMonitorInfo;
import com.renteto.feature.newsdetail.web.WebNewsDetailWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.TimeFormatter;

public class NewsWebMonitorJsInterface {

    private WebNewsDetailWebView webNestedScrollWebView;
    private MonitorReportInfo monitorReportInfo;


    public NewsWebMonitorJsInterface(WebNewsDetailWebView webNestedScrollWebView, MonitorReportInfo monitorReportInfo) {
        this.webNestedScrollWebView = webNestedScrollWebView;
        this.monitorReportInfo = monitorReportInfo;
    }

    @JavascriptInterface
    public void sendResource(String data) {
        // Empty data parses to no record, which is passed over like "about:blank".
        WebMonitorInfo info = new Gson().fromJson(data, WebMonitorInfo.class);
        // "about:blank" 不需要做处理
        if (info == null || "about:blank".equals(info.url)) return;
        // With no report object nothing is recorded, and isFirstLoadUrl is left set.
        if (monitorReportInfo != null) {
            // Only the first record fills the fixed fields. Clearing the flag makes later records
            // update timings alone.
            if (webNestedScrollWebView.isFirstLoadUrl) {
                monitorReportInfo.load_progress = 1.0;
                monitorReportInfo.status_code = 200;
                monitorReportInfo.domain = info.domain;
                webNestedScrollWebView.isFirstLoadUrl = false;
                // Falls back to the host of the report's own URL when the record carries no
                // domain.
                if (TextUtils.isEmpty(monitorReportInfo.domain) && !TextUtils.isEmpty(monitorReportInfo.url)) {
                    Uri url = Uri.parse(monitorReportInfo.url);
                    monitorReportInfo.domain = url.getHost();
                }
            }
            // A record without a navigationTiming object leaves the timings as they are.
            NavigationTiming navigationTiming = info.navigationTiming;
            if (navigationTiming == null) return;
            // Each metric is elapsed(end mark, start mark). For example, ttfb spans
            // navigationStart to responseStart, and tthe spans responseEnd to
            // domContentLoadedEventStart.
            monitorReportInfo.dns_time = TimeFormatter.elapsed(navigationTiming.domainLookupEnd, navigationTiming.domainLookupStart);
            monitorReportInfo.connect_time = TimeFormatter.elapsed(navigationTiming.connectEnd, navigationTiming.connectStart);
            monitorReportInfo.ttfb = TimeFormatter.elapsed(navigationTiming.responseStart, navigationTiming.navigationStart);
            monitorReportInfo.ttlb = TimeFormatter.elapsed(navigationTiming.responseEnd, navigationTiming.navigationStart);
            monitorReportInfo.ttdd = TimeFormatter.elapsed(navigationTiming.responseEnd, navigationTiming.responseStart);
            monitorReportInfo.tthe = TimeFormatter.elapsed(navigationTiming.domContentLoadedEventStart, navigationTiming.responseEnd);
            monitorReportInfo.dom_ready_time = TimeFormatter.elapsed(navigationTiming.domContentLoadedEventEnd, navigationTiming.navigationStart);
            monitorReportInfo.page_load_time = TimeFormatter.elapsed(navigationTiming.loadEventEnd, navigationTiming.navigationStart);
        }
    }


    @JavascriptInterface
    public void sendError(String data) {
    }

    /**
     * data is a JSON array of performance entries. If an entry repeats a name, the later one wins.
     * A parse failure, or a null report object, ends the loop silently and keeps whatever values
     * were already set.
     */
    @JavascriptInterface
    public void onReceiveFcp(String data) {
        try {
            JSONArray mGetAllPerformance = new JSONArray(data);
            int i;
            JSONObject obj;
            String name;
            int startTime;
            for (i = 0; i < mGetAllPerformance.length(); i++) {
                obj = mGetAllPerformance.getJSONObject(i);
                name = obj.optString("name");
                // startTime is cut to a whole number, so 123.9 becomes 123. A missing startTime
                // reads as NaN, and the int cast turns that into 0.
                startTime = (int) obj.optDouble("startTime");
                if ("first-paint".equals(name)) {
                    monitorReportInfo.fp_time = startTime;
                } else if ("first-contentful-paint".equals(name)) {
                    monitorReportInfo.fcp_time = startTime;
                }
            }
        } catch (Exception e) {
        }
    }



}
