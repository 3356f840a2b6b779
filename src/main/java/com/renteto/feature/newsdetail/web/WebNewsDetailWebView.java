/*
 * Shows a news article's web page in a WebView inside the news-detail screen and reports how that
 * page loads. updateNewsContent picks the article or AMP URL, sets up the web client, cookies and
 * query parameters, and starts the load. WebChromeClient and WebViewClient callbacks then feed the
 * shared MonitorReportInfo and PageLoadParams taken from the host fragment: progress, first
 * main-frame failures, console errors and received errors. onLoadFinished injects a timing and
 * error monitor script that reports back through the "webMonitor" JavaScript interface, and may
 * also inject a popup-removal script. A self-rescheduling runnable animates the progress bar along
 * a fixed curve until real progress overtakes it.
 */
package com.renteto.feature.newsdetail.web;

import app.ads.AdUtils;

import debounce.ClickDebounce;

import app.common.ui.ToastUtils;


import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import flags.AdFeatureFlag;

import com.renteto.common.web.monitor.MonitorReportInfo;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.CrimeRadioCard;
import com.renteto.feature.newsdetail.NewsDetailActivity;
import com.renteto.feature.newsdetail.NewsDetailFragment;
import com.renteto.feature.newsdetail.bean.PageLoadParams;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;
import com.renteto.feature.newsdetail.web.jsinterface.NewsVideoJsInterface;
import com.renteto.feature.newsdetail.web.jsinterface.NewsWebMonitorJsInterface;
import com.renteto.feature.newsdetail.whitechecker.PageLoadFailureCategory;
import com.renteto.feature.widgets.NBWebView;
import com.renteto.R;

import java.util.Map;

import org.json.JSONObject;

import app.util.TimeFormatter;
import app.util.FontSettings;
import app.util.JsonUtils;
import app.util.PreferenceStore;

import config.RemoteConfig;

import events.EventLogger;

import app.navigation.UrlUtils;


import app.dispatch2.NativeDataBridge;

/**
 * WebView for full web articles; failures of the first load are recorded both on the monitor
 * report and as a categorized page-load failure for the fragment's white-page checker.
 */
public class WebNewsDetailWebView extends BaseNewsDetailWebView {

    public WebNewsDetailWebView(Context context) {
        this(context, null);
    }

    public WebNewsDetailWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /**
     * The monitor and load-param objects are copied from the host activity's fragment when there
     * is one; otherwise both stay null and the null-guarded reporting paths skip their work.
     */
    public WebNewsDetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(R.color.history_card_delete_button_color));
        // Only a NewsDetailActivity context whose fragment already exists supplies shared
        // reporting state; other contexts leave the view without it.
        if (context instanceof NewsDetailActivity) {
            NewsDetailActivity newsDetailActivity = (NewsDetailActivity) context;
            if (newsDetailActivity.fragment != null) {
                monitorReportInfo = newsDetailActivity.fragment.getMonitorReportInfo();
                pageLoadParams = newsDetailActivity.fragment.getPageLoadParams();
            }
        }
        // init runs after monitorReportInfo is assigned, so the "webMonitor" interface it creates
        // receives that same object, or null when no fragment supplied it.
        init();
    }

    protected String mChannelId, mChannelName;
    /**
     * When true, updateNewsContent prefers the article's AMP URL if one is present.
     */
    private boolean useAmp;
    /**
     * Set to true when updateNewsContent starts a load and cleared by the first main-frame HTTP
     * error or load error, so only the first failure of a load is reported.
     */
    public boolean isFirstLoadUrl = false;
    private MonitorReportInfo monitorReportInfo;
    private PageLoadParams pageLoadParams;
    /**
     * Set to true once a full article is loaded; it decides whether setFontSize scales through
     * page JavaScript or through WebView text zoom.
     */
    private boolean isMpFullArticle = false;
    /**
     * URL of the load in progress; while it is non-null updateNewsContent returns early, and
     * onPageLoadError clears it when that URL fails so a later call can load again.
     */
    private String mLoadingAmpUrl;
    /**
     * Keeps the popup-removal script to one injection per view, however many times onLoadFinished
     * runs.
     */
    private boolean hasLoadPopupJs = false;

    /**
     * Counts runnable ticks of 100 ms; the progress-bar curve is computed from it.
     */
    private int tick;

    /**
     * Animated progress: an easing curve that approaches 100 without reaching it, raised to the
     * real progress when that is higher.
     */
    private final Runnable progressBarRunnable = new Runnable() {
        @Override
        public void run() {
            // Curve 100 - 100/(0.1*tick + 1): tick 0 gives 0, tick 10 (about 1 s) gives 50, tick
            // 90 gives 90; the int cast keeps it at 99 at most, so only real progress can reach
            // 100.
            int progress = (int) (100 - (100 / (0.1 * tick + 1)));
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                // Real WebView progress wins when it is ahead of the curve, so the bar never lags
                // the actual load.
                progress = Math.max(progress, mLoadProgress);
                progressBar.setProgress(progress);
                if (progress < 100) {
                    // Reschedules itself every 100 ms only while the bar is visible and below 100;
                    // hiding the bar or reaching 100 ends the loop.
                    postDelayed(progressBarRunnable, 100);
                }
            }
            // Advances even when the bar is hidden, so a later run continues from a later point on
            // the curve unless updateProgressBar resets it.
            ++tick;
        }
    };

    /**
     * Wires the web client, starts the progress animation, installs the chrome client, sets text
     * zoom from the system font scale, and registers the two JavaScript interfaces.
     */
    private void init() {
        setWebViewClient(mWebViewClient);
        // Called before any load starts, so the animation is already running when progress
        // callbacks begin.
        updateProgressBar();
        setWebChromeClient(new WebChromeClient() {

            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;

            // Stores the real progress for the progress-bar runnable, mirrors it into the monitor
            // report and telemetry, and treats 90% or more as page finished.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                mLoadProgress = progress;

                if (isFirstLoadUrl && monitorReportInfo != null) {
                    // Stored as a fraction, so progress 45 is recorded as 0.45; only during a
                    // first load that has not yet failed.
                    monitorReportInfo.load_progress = progress / 100.0;
                }
                if (mTelemetry != null) {
                    mTelemetry.onProgress(progress);
                }
                // Can fire for each progress step from 90 to 100; onPageFinished only stamps the
                // read start once, so repeated calls are harmless there.
                if (progress >= 90) {
                    onPageFinished(getUrl());
                }
            }

            // With the console-error flag on, collects the text of ERROR-level console messages
            // into the page's WebView status; other levels are ignored.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (getPageLoadParams() != null && getPageLoadParams().getWebViewStatus() != null) {
                    AdFeatureFlag flag = AdFeatureFlag.INFRA_REPORT_WEBVIEW_CONSOLE_ERROR;
                    if (RemoteConfig.instance.isEnabled(flag.getKey(), flag.defaultValue)
                            && consoleMessage != null && ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())) {
                        getPageLoadParams().getWebViewStatus().getConsoleErrorList()
                                .add(consoleMessage.message());
                    }
                }
                // Returning true marks every console message as handled, so WebView does not log
                // it itself.
                return true;
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                if (mCustomView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(getContext().getApplicationContext().getResources(),
                        R.drawable.loadinglogo);
            }

            // Fullscreen video: the custom view is added over the whole window decor view, and the
            // previous UI visibility and orientation are saved for onHideCustomView to restore.
            // getContext() must be an Activity here.
            @Override
            public void onShowCustomView(
                    View view, CustomViewCallback callback) {
                // A second request while one is already shown hides the current view and
                // immediately tells the new caller its view was hidden, instead of stacking two
                // views.
                if (mCustomView != null) {
                    onHideCustomView();
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                // Saved before the immersive flags below overwrite them, so onHideCustomView can
                // put the window back as it was.
                mOriginalSystemUiVisibility = ((Activity) getContext())
                        .getWindow().getDecorView().getSystemUiVisibility();
                mOriginalOrientation = ((Activity) getContext())
                        .getRequestedOrientation();
                mCustomViewCallback = callback;
                ((FrameLayout) ((Activity) getContext()).getWindow().getDecorView())
                        .addView(mCustomView, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                ((Activity) getContext()).getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }

            // Undoes onShowCustomView: removes the view, restores saved UI visibility and
            // orientation, then notifies and drops the stored callback.
            @Override
            public void onHideCustomView() {
                ((FrameLayout) ((Activity) getContext()).getWindow().getDecorView())
                        .removeView(mCustomView);
                mCustomView = null;
                ((Activity) getContext()).getWindow().getDecorView()
                        .setSystemUiVisibility(mOriginalSystemUiVisibility);
                ((Activity) getContext())
                        .setRequestedOrientation(mOriginalOrientation);
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }

            // While ClickDebounce is active, returning false lets WebView handle the alert
            // normally; otherwise the alert is cancelled and reported as handled, so no dialog
            // appears. The three handlers below follow the same rule.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (ClickDebounce.isActive()) {
                    return false;
                }
                result.cancel();
                return true;
            }

            // Same rule as onJsAlert for the leave-page prompt: cancelled and suppressed unless
            // ClickDebounce is active.
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                if (ClickDebounce.isActive()) {
                    return false;
                }
                result.cancel();
                return true;
            }

            // Same rule for confirm dialogs; cancelling one hands the page a negative answer.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                if (ClickDebounce.isActive()) {
                    return false;
                }
                result.cancel();
                return true;
            }

            // Same rule for prompt dialogs; cancelling one hands the page no input.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (ClickDebounce.isActive()) {
                    return false;
                }
                result.cancel();
                return true;
            }
        });

        WebSettings webSettings = getSettings();
        // Follows the system font scale, for example fontScale 1.15 gives textZoom 115;
        // setFontSize can later replace this for non-full-article pages.
        int textZoom = (int) (100 * getResources().getConfiguration().fontScale);
        webSettings.setTextZoom(textZoom);

        // Exposes "webMonitor" to page scripts; the injected monitor script in onLoadFinished
        // calls its sendResource and sendError methods.
        addJavascriptInterface(new NewsWebMonitorJsInterface(this, monitorReportInfo),
                "webMonitor");
        addJavascriptInterface(new NewsVideoJsInterface(this),
                "newsVideo");
    }

    public PageLoadParams getPageLoadParams() {
        return pageLoadParams;
    }

    public void setPageLoadParams(PageLoadParams pageLoadParams) {
        this.pageLoadParams = pageLoadParams;
    }

    /**
     * After the base launch, logs a "Read Full Web" event tagged as coming from the AMP view, with
     * the doc id and, if non-empty, the source domain.
     */
    @Override
    public void launchNewsDetail() {
        super.launchNewsDetail();

        String docId = mNewsData != null ? mNewsData.docid : null;
        String domain = mNewsData != null ? mNewsData.source : null;
        JSONObject extra = JsonUtils.buildJson("Source Page", "Amp View", "docid", docId);
        // Adds the domain key only when a source is present, so an event without data carries just
        // the page tag and a null doc id.
        JsonUtils.putStringIfNotEmpty(extra, "domain", domain);
        EventLogger.trackEvent(
                "Read Full Web", extra, false, false);
    }

    /**
     * Records the user wait time, injects the page monitor script, and on the first call only may
     * inject a popup-removal script.
     */
    @Override
    public void onLoadFinished() {
        if (monitorReportInfo != null) {
            // Wait time is the elapsed time between the feed click recorded in GlobalDataCache and
            // now.
            monitorReportInfo.user_wait_time_old_web = TimeFormatter.elapsed(
                    System.currentTimeMillis(), GlobalDataCache.getInstance().clickFeedNewsTime);
        }
        // W3C 用户体验上报
        loadUrl("javascript:  " +
                " (function() {" +
                "        var script=document.createElement('script'); " +
                "        script.setAttribute('type','text/javascript'); " +
                "        script.innerHTML = '!function(e) {\\n" +
                "    var intervalTime = 3000; //ms\\n" +
                "    var hrefUrl = e.location.href;\\n" +
                "    var hostname = e.location.hostname;\\n" +
                "    var pathname = e.location.pathname;\\n" +
                "    var host = e.location.host;\\n" +
                "    var pageTime = (new Date).getTime();\\n" +
                "\\n" +
                "    e.startWebViewMonitor = function() {\\n" +
                "        if (e.monitorStarted) return !1;\\n" +
                "        e.monitorStarted = !0;\\n" +
                "\\n" +
                "        setTimeout(function() {\\n" +
                "            var navigationTiming = {\\n" +
                "                url: hrefUrl,\\n" +
                "                domain: hostname,\\n" +
                "                path: pathname,\\n" +
                "                navigationTiming: performanceTiming.getNavigationTiming()\\n" +
                "            };\\n" +
                "            sendResourceTiming(navigationTiming);\\n" +
                "        }, 0);\\n" +
                "    }\\n" +
                "\\n" +
                "    function sendResourceTiming(e) {\\n" +
                "        webMonitor.sendResource(JSON.stringify(e))\\n" +
                "    };\\n" +
                "\\n" +
                "\\n" +
                "    function sendErrors() {\\n" +
                "        var err = errorMonitor.getError();\\n" +
                "        if (err.length > 0) {\\n" +
                "            var errorInfo = {\\n" +
                "                url: hrefUrl,\\n" +
                "                domain: hostname,\\n" +
                "                path: pathname,\\n" +
                "                errors: err\\n" +
                "            };\\n" +
                "\\n" +
                "            webMonitor.sendError(JSON.stringify(errorInfo))\\n" +
                "        }\\n" +
                "    };\\n" +
                "\\n" +
                "    e.setInterval(\\n" +
                "        function() {\\n" +
                "            sendErrors();\\n" +
                "        }, intervalTime\\n" +
                "    );\\n" +
                "\\n" +
                "    var performanceTiming = function() {\\n" +
                "        function navigationTiming() {\\n" +
                "            if (!e.performance || !e.performance.timing) return {};\\n" +
                "            var time = e.performance.timing;\\n" +
                "            return {\\n" +
                "                navigationStart: time.navigationStart,\\n" +
                "                redirectStart: time.redirectStart,\\n" +
                "                redirectEnd: time.redirectEnd,\\n" +
                "                fetchStart: time.fetchStart,\\n" +
                "                domainLookupStart: time.domainLookupStart,\\n" +
                "                domainLookupEnd: time.domainLookupEnd,\\n" +
                "                connectStart: time.connectStart,\\n" +
                "                secureConnectionStart: time.secureConnectionStart ? time.secureConnectionStart: time.connectEnd - time.secureConnectionStart,\\n" +
                "                connectEnd: time.connectEnd,\\n" +
                "                requestStart: time.requestStart,\\n" +
                "                responseStart: time.responseStart,\\n" +
                "                responseEnd: time.responseEnd,\\n" +
                "                unloadEventStart: time.unloadEventStart,\\n" +
                "                unloadEventEnd: time.unloadEventEnd,\\n" +
                "                domLoading: time.domLoading,\\n" +
                "                domInteractive: time.domInteractive,\\n" +
                "                domContentLoadedEventStart: time.domContentLoadedEventStart,\\n" +
                "                domContentLoadedEventEnd: time.domContentLoadedEventEnd,\\n" +
                "                domComplete: time.domComplete,\\n" +
                "                loadEventStart: time.loadEventStart,\\n" +
                "                loadEventEnd: time.loadEventEnd,\\n" +
                "                pageTime: pageTime\\n" +
                "            }\\n" +
                "        }\\n" +
                "\\n" +
                "        return {\\n" +
                "            cacheResourceTimingLength: 0,\\n" +
                "            getNavigationTiming: function() {\\n" +
                "                return navigationTiming();\\n" +
                "            }\\n" +
                "        }\\n" +
                "    }();\\n" +
                "\\n" +
                "    window.onload=function(){\\n" +
                "        console.log(\\\"Monitor on load\\\");\\n" +
                "        setTimeout(function() {\\n" +
                "            var navigationTiming = {\\n" +
                "                url: hrefUrl,\\n" +
                "                domain: hostname,\\n" +
                "                path: pathname,\\n" +
                "                navigationTiming: performanceTiming.getNavigationTiming()\\n" +
                "            };\\n" +
                "            sendResourceTiming(navigationTiming);\\n" +
                "        }, 300);\\n" +
                "    };\\n" +
                "\\n" +
                "    document.addEventListener(\\\"DOMContentLoaded\\\",function(){\\n" +
                "        console.log(\\\"Monitor DOMContentLoaded\\\");\\n" +
                "\\n" +
                "        setTimeout(function() {\\n" +
                "            var navigationTiming = {\\n" +
                "                url: hrefUrl,\\n" +
                "                domain: hostname,\\n" +
                "                path: pathname,\\n" +
                "                navigationTiming: performanceTiming.getNavigationTiming()\\n" +
                "            };\\n" +
                "            sendResourceTiming(navigationTiming);\\n" +
                "        }, 300);\\n" +
                "    });\\n" +
                "\\n" +
                "    var errorMonitor = function() {\\n" +
                "        var errors = [];\\n" +
                "        return e.addEventListener && e.addEventListener(\\\"error\\\",\\n" +
                "            function(e) {\\n" +
                "                var eInfo = {};\\n" +
                "                eInfo.time = e.timeStamp || (new Date).getTime(),\\n" +
                "                eInfo.url = e.filename,\\n" +
                "                eInfo.msg = e.message,\\n" +
                "                eInfo.line = e.lineno,\\n" +
                "                eInfo.column = e.colno,\\n" +
                "                e.error ? (eInfo.type = e.error.name, eInfo.stack = e.error.stack) : (eInfo.msg.indexOf(\\\"Uncaught \\\") > -1 ? eInfo.stack = eInfo.msg.split(\\\"Uncaught \\\")[1] + \\\" at \\\" + eInfo.url + \\\":\\\" + eInfo.line + \\\":\\\" + eInfo.column: eInfo.stack = eInfo.msg + \\\" at \\\" + eInfo.url + \\\":\\\" + eInfo.line + \\\":\\\" + eInfo.column, eInfo.type = eInfo.stack.slice(0, eInfo.stack.indexOf(\\\":\\\"))),\\n" +
                "                eInfo.type.toLowerCase().indexOf(\\\"script error\\\") > -1 && (eInfo.type = \\\"ScriptError\\\"),\\n" +
                "                errors.push(eInfo);\\n" +
                "            }, !1), {\\n" +
                "            getError: function() {\\n" +
                "                return errors.splice(0, errors.length);\\n" +
                "            }\\n" +
                "        }\\n" +
                "    }();\\n" +
                "\\n" +
                "} (this); startWebViewMonitor()';" +
                "        document.head.appendChild(script); " +
                "    }    " +
                ")();");
        // Requires article data; the flag-on path loads the article's own script URL, the flag-off
        // path loads a fixed script only when the article asks for popups to be cleared.
        if (mNewsData != null && !hasLoadPopupJs) {
            AdFeatureFlag flag = AdFeatureFlag.REMOVE_3RD_POPUP;
            // Only a non-empty clearPopupScript is injected on this path, as an async script tag
            // appended to the page head.
            if (RemoteConfig.instance.isEnabled(flag.getKey(), flag.defaultValue)) {
                if (!TextUtils.isEmpty(mNewsData.clearPopupScript)) {
                    StringBuilder builder = new StringBuilder("(function() { ")
                            .append(" var script = document.createElement('script');")
                            .append("  script.src = '");
                    loadUrl("javascript:" + builder.append(mNewsData.clearPopupScript)
                            .append("';  script.async = true;  document.head.appendChild(script);})();"));
                }
            } else if (mNewsData.clearPopup) {
                // Legacy path: a fixed script is loaded, and only when the article's clearPopup
                // flag is set.
                loadUrl("javascript:(function() {  " +
                        "var script = document.createElement('script');  " +
                        "script.src = 'https://cdn.example/js/doc/popup.js';  " +
                        "script.async = true;  " +
                        "document.head.appendChild(script);" +
                        "})();");
            }
            // Set even when neither branch injected anything, so the popup check is made only once
            // per view.
            hasLoadPopupJs = true;
        }
    }

    /**
     * Stamps the moment the user could start reading, only the first time, then defers to the base
     * handler.
     */
    @Override
    public void onPageFinished(String url) {
        // Zero means not yet stamped; since onProgressChanged also calls here at 90% and above,
        // this guard keeps the earliest time.
        if (webViewTimeManager.startReadContent == 0) {
            webViewTimeManager.startReadContent = System.currentTimeMillis();
        }
        super.onPageFinished(url);
    }

    /**
     * Records an HTTP error on the main frame during the first load as a page-load failure, then
     * lets the white-page checker run at once.
     */
    @Override
    public void onPageHttpError(WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onPageHttpError(webResourceRequest, webResourceResponse);
        // Subresource errors, later loads and views without a monitor report are passed to the
        // base class only.
        if (isFirstLoadUrl && monitorReportInfo != null && mWebViewClient != null && mWebViewClient.isRealForMainFrame(webResourceRequest)) {
            monitorReportInfo.load_progress = 1.0;
            monitorReportInfo.status_code = webResourceResponse.getStatusCode();
            monitorReportInfo.isWebViewCallbackError = true;
            // Cleared so further errors from the same load are not reported again.
            isFirstLoadUrl = false;
            if (getContext() instanceof NewsDetailActivity) {
                String rawUrl = webResourceRequest.getUrl().toString();
                NewsDetailFragment detailFragment = ((NewsDetailActivity) getContext()).fragment;
                // Trusted full-article URLs and third-party sites are counted as different failure
                // kinds.
                PageLoadFailureCategory category = UrlUtils.isTrustedUrl(rawUrl)
                        ? PageLoadFailureCategory.REQUEST_NB_FULL_ARTICLE_URL_ERROR
                        : PageLoadFailureCategory.REQUEST_3RD_WEBSITE_URL_ERROR;
                // Loads served through the cache server record the failure through a separate
                // setter; the HTTP status fills the status slot and the error-code slot stays
                // null.
                if (pageLoadParams.isLoadByCacheServer()) {
                    pageLoadParams.setCachedNetworkFailure(category, rawUrl,
                            null, webResourceResponse.getStatusCode());
                } else {
                    pageLoadParams.setNetWorkFailure(category, rawUrl,
                            null, null, webResourceResponse.getStatusCode());
                }
                // Runs the checker right away with the failure category so the failure is handled
                // without waiting for its own timing.
                if (detailFragment.newsWebWhiteChecker != null) {
                    detailFragment.newsWebWhiteChecker.realCheck(category, true);
                }
            }
        }
    }

    /**
     * Handles load errors: frees the in-flight URL, reports the first failure like
     * onPageHttpError, and collects every error description when the console-error flag is on.
     */
    @Override
    public void onPageLoadError(int errorCode, String description, String failingUrl) {
        // Clearing the in-flight URL lets a later updateNewsContent call retry the load.
        if (failingUrl != null && failingUrl.equals(mLoadingAmpUrl)) {
            mLoadingAmpUrl = null;
        }

        super.onPageLoadError(errorCode, description, failingUrl);

        if (isFirstLoadUrl && monitorReportInfo != null) {
            monitorReportInfo.load_progress = 1.0;
            // No HTTP response exists here, so status -1 is stored and the WebView error code goes
            // into error_code.
            monitorReportInfo.status_code = -1;
            monitorReportInfo.error_code = errorCode;
            monitorReportInfo.isWebViewCallbackError = true;
            isFirstLoadUrl = false;
            if (getContext() instanceof NewsDetailActivity) {
                NewsDetailFragment detailFragment = ((NewsDetailActivity) getContext()).fragment;
                PageLoadFailureCategory category = UrlUtils.isTrustedUrl(failingUrl)
                        ? PageLoadFailureCategory.REQUEST_NB_FULL_ARTICLE_URL_ERROR
                        : PageLoadFailureCategory.REQUEST_3RD_WEBSITE_URL_ERROR;
                // Unlike the HTTP path, the error code goes into the error-code slot and the
                // status slot stays null.
                if (pageLoadParams.isLoadByCacheServer()) {
                    pageLoadParams.setCachedNetworkFailure(category, failingUrl,
                            errorCode, null);
                } else {
                    pageLoadParams.setNetWorkFailure(category, failingUrl,
                            null, errorCode, null);
                }
                if (detailFragment.newsWebWhiteChecker != null) {
                    detailFragment.newsWebWhiteChecker.realCheck(category, true);
                }
            }
        }

        // Runs for every load error, not only the first one, whenever the status object exists and
        // the flag is on.
        if (pageLoadParams != null && pageLoadParams.getWebViewStatus() != null) {
            AdFeatureFlag flag = AdFeatureFlag.INFRA_REPORT_WEBVIEW_CONSOLE_ERROR;
            if (RemoteConfig.instance.isEnabled(flag.getKey(), flag.defaultValue)) {
                pageLoadParams.getWebViewStatus().getWebViewReceivedError().add(description);
            }
        }
    }

    /**
     * Records a URL that the web client handled as a non-standard protocol on the page-load
     * params.
     */
    @Override
    public void processedNonStandardUrl(String url) {
        pageLoadParams.setNonStandardProtocolHeaderUrl(url);
    }

    /**
     * Marks the page as served by the cache server; a non-null showCode first records a
     * third-party-site failure with that code.
     */
    @Override
    public void requestCacheServer(String url, Integer showCode) {
        if (showCode != null) {
            pageLoadParams.setNetWorkFailure(PageLoadFailureCategory
                            .REQUEST_3RD_WEBSITE_URL_ERROR, url,
                    null, null, showCode);
        }
        // Set in every case, so later error callbacks record failures through
        // setCachedNetworkFailure.
        pageLoadParams.setLoadByCacheServer(true);
    }

    /**
     * Maps a font level to a scale: 1 gives 1.0, 2 gives 1.1, 3 gives 1.35 and any other value,
     * including 0, gives 1.5.
     */
    public void setFontSize(int level) {
        NewsDetailActivity activity = (NewsDetailActivity) getContext();

        if (activity == null) {
            return;
        }
        float fontScale = 1F;
        // Full-article pages scale through their own page callback; others use WebView text zoom.
        // Before updateNewsContent sets isMpFullArticle, the text-zoom path is used.
        if (isMpFullArticle) {
            switch (level) {
                case 1:
                    break;
                case 2:
                    fontScale = 1.1F;
                    break;
                case 3:
                    fontScale = 1.35F;
                    break;
                default:
                    fontScale = 1.5F;
                    break;
            }
            String script = "javascript:window.MPNBCallback.setFontScale(" + fontScale + ")";
            evaluateJavascript(script, null);
        } else {
            switch (level) {
                case 1:
                    break;
                case 2:
                    fontScale = 1.1F;
                    break;
                case 3:
                    fontScale = 1.35F;
                    break;
                default:
                    fontScale = 1.5F;
                    break;
            }
            // Level 3 gives 1.35, so textZoom 135.
            int textZoom = (int) (100 * fontScale);
            getSettings().setTextZoom(textZoom);
        }
    }

    /**
     * Takes effect at the next updateNewsContent call, which chooses the AMP URL when this is
     * true.
     */
    public void setUseAmp(boolean mUseAmp) {
        useAmp = mUseAmp;
    }

    /**
     * Starts loading the article after the base update: chooses the URL, configures cookies, the
     * web client, offline templates and request parameters, arms first-load monitoring, then
     * loads.
     */
    @Override
    public void updateNewsContent(boolean canShowPartial) {
        super.updateNewsContent(canShowPartial);

        if (mNewsData == null) {
            return;
        }
        // A load started earlier is still active, so a repeated call does not restart it;
        // onPageLoadError clears this for the failing URL.
        if (mLoadingAmpUrl != null) {
            return;
        }
        String url;
        // AMP is used only when enabled and the article has a non-empty AMP URL; otherwise the
        // plain URL, which may be null.
        if (useAmp && !TextUtils.isEmpty(mNewsData.ampUrl)) {
            url = mNewsData.ampUrl;
        } else {
            url = mNewsData.url;
        }

        // Stored before the null check, so a null URL leaves no load marked as active and a later
        // call may try again.
        mLoadingAmpUrl = url;
        if (url == null) {
            return;
        }

        // Third-party cookies are accepted only for full articles and turned off for every other
        // page.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, mNewsData.mp_full_article);
        // Dropped so back navigation cannot return to a previously loaded article.
        clearHistory();

        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Partial display is cut at the article's more-section offset plus one.
        if (this.canShowPartial && needSetPartial()) {
            setShowPartial(mNewsData.moreSectionOffset + 1.0F);
        }

        // The web client is given the starting URL and the article's URL block list before
        // loading, so its checks apply from the first request.
        mWebViewClient.setOriginUrl(url);
        mWebViewClient.setUrlBlockList(mNewsData.urlBlockList);
        // Offline H5 templates use "crime" for radio cards and "article" otherwise, and the page
        // data is passed through the "getWebviewDataBridge" interface: the card's JSON for radio,
        // the article content for others.
        if (NewsDetailUtil.isUsingH5OfflineTemplate(mNewsData)) {
            mWebViewClient.setWebTemplateName(NewsDetailUtil.isRadio(mNewsData) ? "crime" : "article");
            String dataStr = NewsDetailUtil.isRadio(mNewsData)
                    ? ((CrimeRadioCard) mNewsData.card).getJsonStr()
                    : mNewsData.content;
            addJavascriptInterface(new NativeDataBridge(dataStr),
                    "getWebviewDataBridge");

            // Toast with the template version, shown only when the "h5_offline_toast" preference
            // is enabled.
            if (PreferenceStore.getBoolean("h5_offline_toast", false)) {
                ToastUtils.showToast(Toast.LENGTH_LONG, "h5 offline effect:" + NewsDetailUtil.getH5OfflineTemplateVersion());
            }
        }
        String cacheType = mNewsData.cacheType;
        // A cache type is applied only to untrusted, third-party URLs that carry one.
        if (!UrlUtils.isTrustedUrl(url) && !TextUtils.isEmpty(cacheType)) {
            mWebViewClient.setArticle3rdCacheType(cacheType);
        }

        // Collects query parameters and headers for the load; loadParam below uses them.
        NBWebView.Param param = NBWebView.makeParam(url);
        // A journalist's follow state takes priority; otherwise media follow state is sent only
        // for trusted URLs or a URL whose host matches the listed domain, as 1 or 0.
        if (mNewsData.uniqueJournalist != null) {
            param.addParam("isFollow", mNewsData.uniqueJournalist
                    .isFollowed() ? 1 : 0);
        } else if (mNewsData.mediaInfo != null
                && (UrlUtils.isTrustedUrl(url)
                || (!TextUtils.isEmpty(url)
                && UrlUtils.hostMatches(
                Uri.parse(url).getHost(), "newsweek.com")))) {
            param.addParam("isFollow", mNewsData.mediaInfo.isFollowed() ? 1 : 0);
        }

        // Sends the article's referer header only when one is set.
        if (!TextUtils.isEmpty(mNewsData.referer)) {
            param.addHeader("Referer", mNewsData.referer);
        }
        AdListCard adCardList = AdListCard
                .fromJSON(AdUtils.getAdConfig(AdUtils.AdPlacement.ARTICLE));
        // _native_ads=1 tells a full-article page that at least one article ad is configured.
        if (mNewsData.mp_full_article && adCardList != null
                && adCardList.size() > 0) {
            param.addParam("_native_ads", 1);
        }
        if (mNewsData.mp_full_article) {
            // Every V3 full-article config entry from GlobalDataCache is added as a query
            // parameter.
            if (!GlobalDataCache.getInstance().getV3FullArticleConfigs().isEmpty()) {
                for (Map.Entry<String, String> entry : GlobalDataCache.getInstance()
                        .getV3FullArticleConfigs().entrySet()) {
                    param.addParam(entry.getKey(), entry.getValue());
                }
            }
        }

        if (mNewsData.mp_full_article) {
            isMpFullArticle = true;
            // The stored level is zero-based, so articleFontSizeLevel 2 becomes level 3 and
            // font_scale 1.35, the same scales setFontSize uses.
            int fontSize = 1 + FontSettings.articleFontSizeLevel;
            float fontScale = 1.0F;
            switch (fontSize) {
                case 1:
                    break;
                case 2:
                    fontScale = 1.1F;
                    break;
                case 3:
                    fontScale = 1.35F;
                    break;
                default:
                    fontScale = 1.5F;
                    break;
            }
            param.addParam("font_scale", fontScale);
        }

        // Arms first-load reporting: progress and the first main-frame error are recorded from
        // here on.
        this.isFirstLoadUrl = true;
        if (monitorReportInfo != null) {
            monitorReportInfo.markUrlStart = System.currentTimeMillis();
            monitorReportInfo.docId = mNewsData.docid;
            monitorReportInfo.url = url;
            // Start delay is the elapsed time from the feed click to the start of this URL load.
            monitorReportInfo.start_load_time_web =
                    TimeFormatter.elapsed(monitorReportInfo.markUrlStart,
                            GlobalDataCache.getInstance().clickFeedNewsTime);

            String docId = mNewsData.docid;
            long markUrlStart = monitorReportInfo.markUrlStart;
            long clickFeedNewsTime = GlobalDataCache.getInstance().clickFeedNewsTime;
        }
        // Starts the WebView load with the parameters and headers collected above.
        loadParam(param);
        if (mTelemetry != null) {
            // Telemetry is tagged "amp" for both AMP and plain URLs.
            mTelemetry.start(mLoadingAmpUrl, mNewsData.docid, "amp");
        }
        // Turns off new windows and JavaScript-opened windows, so pages cannot spawn extra
        // windows.
        getSettings().setSupportMultipleWindows(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    }

    private boolean needSetPartial() {
        return true;
    }

    /**
     * Resets the curve to 0 and posts the runnable so it runs on the view's UI thread.
     */
    private void updateProgressBar() {
        tick = 0;
        post(progressBarRunnable);
    }
}
