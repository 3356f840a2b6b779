/*
 * Abstract WebView base for news article pages that reports load outcome and timing and can cap
 * its reported content height to show only part of an article. `setNews` stores the article and
 * stamps `loadStart`. The first finish, HTTP error or load error seen while `loadStart` is
 * positive reports the elapsed time to the `DisplayCallback` and resets `loadStart` to -1, so each
 * `setNews` gets at most one report. `invalidate` also treats the first non-zero content height as
 * a page finish. A bundled detection script can supply an anchor that, together with the
 * partial-display threshold, caps `getWebViewContentHeight` until read more is tapped.
 */
package com.renteto.feature.newsdetail.web.base;

import app.focus.AssetReader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.process.StringUtils;

import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.feature.content.news.ParticleWebViewClient;
import com.renteto.feature.newsdetail.bean.NewsDetailParams;
import com.renteto.feature.newsdetail.bean.Telemetry;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;
import com.renteto.feature.newsdetail.web.WebViewTimeManager;
import com.renteto.feature.newsdetail.widget.nestedscroll.NestedScrollWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appcontext.AppContextHolder;

import events.EventLogger;

public abstract class BaseNewsDetailWebView extends NestedScrollWebView
        implements ParticleWebViewClient.PageListener, ParticleWebViewClient.UrlListener {
    /**
     * Each constant carries the label returned by `getType`; SUCCESS maps to "succeeded" rather
     * than to its own name.
     */
    public enum LoadState {
        LOADING("loading"),
        FAILED("failed"),
        SUCCESS("succeeded");

        LoadState(String type) {
            this.type = type;
        }

        private final String type;

        public String getType() {
            return type;
        }
    }

    /** Device pixels per CSS pixel: the page reports its heights in CSS pixels. */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    protected ParticleWebViewClient mWebViewClient;
    protected News mNewsData;
    protected String mChannelId;
    protected String mChannelName;
    protected Telemetry mTelemetry;

    /**
     * Set to 0 by `setNews` and forced to 100 when a load error names a failing URL.
     */
    public int mLoadProgress;

    /**
     * -1 means no load is being timed; a positive value is the timestamp taken in `setNews`.
     */
    public long loadStart;
    /**
     * Only ever set to true, in `invalidate`, so the first-content detection there runs once per
     * view.
     */
    private boolean isLoadSuccess = false;
    public BaseNewsDetailWebView(Context context) {
        this(context, null);
    }

    public BaseNewsDetailWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public BaseNewsDetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebViewClient = new ParticleWebViewClient(this, this, this);
        mTelemetry = new Telemetry();
        loadStart = -1;

        // The render process client API exists only from Android 10 (API 29), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.setWebViewRenderProcessClient(new WebViewRenderProcessClient() {
                @Override
                public void onRenderProcessResponsive(@NonNull final WebView view, final WebViewRenderProcess renderer) {
                    // Clearing the flag here means `onDestroy` logs only a renderer that is still
                    // unresponsive at teardown.
                    mUnResponsive = false;
                }

                @Override
                public void onRenderProcessUnresponsive(@NonNull final WebView view, final WebViewRenderProcess renderer) {
                    mUnResponsive = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && view != null) {
                        // `terminate()` reports whether the renderer was killed. An exception is
                        // swallowed, which leaves `terminateResult` at its previous value, and the
                        // event is still logged below.
                        try {
                            renderProcessTerminateCalled = true;
                            terminateResult = view.getWebViewRenderProcess().terminate();
                        } catch (Exception e) {
                        }
                    }
                    EventLogger.logWebRenderTerminate(getContext(), "NBWebview", mNewsData, mParams, renderProcessTerminateCalled, terminateResult);
                }
            });
        }
    }

    protected DisplayCallback displayCallback;
    protected NewsDetailParams mParams;
    protected boolean mHasReadMore;
    public ProgressBar progressBar = null;


    boolean mUnResponsive = false;
    boolean renderProcessTerminateCalled = false;
    boolean terminateResult = false;
    /**
     * `setShowPartial` accepts only thresholds strictly between 0 and this value.
     */
    public static final double MAX_HEIGHT_IN_SCREEN_HEIGHT = 50;
    public boolean onPageLoadErrorCalled = false;

    private String articleEndDetectionJs = null;
    private void loadArticleEndDetectionJs() {
        // The script is read from assets once, cached with a "javascript:" prefix so it can be
        // evaluated directly, and reused on later calls.
        articleEndDetectionJs = StringUtils.concat("javascript:", AssetReader.readAsset(AppContextHolder.appContext, "article_end_detection.js"));
    }

    public void executeEndDetectionJs(String read_more_selector_list) {
        if (articleEndDetectionJs == null) {
            loadArticleEndDetectionJs();
        }

        if (articleEndDetectionJs == null) {
            return;
        }
        // Replacing the "###" placeholder yields a new string each call, so the cached template
        // keeps its placeholder for the next selector list.
        String articleEndDetectionJsTemp = articleEndDetectionJs.replace("###", read_more_selector_list);
        // the script result, when numeric, is the anchor for partial display
        evaluateJavascript(articleEndDetectionJsTemp, value -> {
            // Non-numeric results such as "null" are ignored, so the anchor keeps its previous
            // value. A result of "1234.7" becomes 1234 through the truncating cast.
            if (isNumeric(value)) {
                partialArticleAnchor = (int) Float.valueOf(value).floatValue();
            }
        });
    }

    /**
     * Stamped by `updateNewsContent` each time `setNews` runs.
     */
    public long mStartViewTime = 0;

    public News getNewsData() {
        return mNewsData;
    }

    public long getStartViewTime() {
        return mStartViewTime;
    }

    public Telemetry getTelemetry() {
        return mTelemetry;
    }

    protected boolean canShowPartial = true;
    private boolean showPartial = false;
    /**
     * A multiple of the visible height, used only while `showPartial` is true.
     */
    private float showPartialArticleThreshold = 0;
    private boolean mClickReadMore = false;

    public void setCanShowPartial(boolean can) {
        canShowPartial = can;
    }

    public void setDisplayCallback(DisplayCallback callback) {
        displayCallback = callback;
    }

    public void setHasReadMore() {
        mHasReadMore = true;
    }

    public boolean hasReadMore() {
        return mHasReadMore;
    }

    @Override
    public int getWebViewContentHeight() {
        // The checks run in priority order: the script anchor first, then the threshold, then the
        // full height. For example, an anchor of 1500 CSS px at density 2.75 gives 4125 device px.
        if (showPartial && partialArticleAnchor > 0) {
            return (int) (partialArticleAnchor * DENSITY);
        }
        if (showPartial) {
            // With no anchor the cap scales the visible extent, e.g. an extent of 2000 and a
            // threshold of 1.5 give 3000.
            return (int) (computeVerticalScrollExtent() * showPartialArticleThreshold);
        }
        // `getContentHeight` is in CSS pixels, so the value is converted to device pixels to match
        // the other branches.
        return (int) ((getContentHeight()) * DENSITY);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The first redraw after content has height counts as a successful load. It stamps
        // `contentInitTime` and runs `onPageFinished`, so the display callback can fire before the
        // client's own finish event. The `loadStart` reset there stops a second report.
        if (!isLoadSuccess && getContentHeight() != 0) {
            isLoadSuccess = true;
            webViewTimeManager.contentInitTime = System.currentTimeMillis();
            onPageFinished(getUrl());
        }
    }

    public boolean isCanShowPartial() {
        return canShowPartial;
    }

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    /**
     * Matches an optional minus sign, digits and an optional fraction; "1e3", ".5" and quoted
     * strings do not match.
     */
    private Pattern numericPattern = Pattern.compile("-?\\d+(\\.\\d+)?");

    public boolean isNumeric(String text) {
        if (text == null) {
            return false;
        } else {
            Matcher matcher = numericPattern.matcher(text);
            return matcher.matches();
        }
    }

    public boolean isReadMore() {
        return mClickReadMore;
    }

    public void launchNewsDetail() {
        if (mNewsData == null || getContext() == null) return;
        // The click time goes into the shared cache before the activity starts.
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis();

        Intent intent = NewsDetailUtil.buildNewsDetailIntent(getContext(), mNewsData);
        intent.putExtra("news", mNewsData);
        intent.putExtra("view_type", News.ViewType.Web.value);
        intent.putExtra("no_cjv", true);
        getContext().startActivity(intent);
    }

    public abstract void onLoadFinished();

    public void onDestroy() {
        displayCallback = null;
        if (mUnResponsive) {
            // The tag separates the main article view from other web views in the
            // unresponsive-renderer event.
            String viewType = getTag().equals("nested_scroll_web_view") ? "ArticleWeb" : "OtherWeb";
            EventLogger.logWebRenderUnresponsive(getContext(), viewType, mNewsData, mParams);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (loadStart > 0) {
            if (displayCallback != null) {
                displayCallback.onNewsDisplayed(BaseNewsDetailWebView.this, System.currentTimeMillis() - loadStart, true, 0, "", url);
            }
            loadStart = -1;
        }
        onLoadFinished();
    }

    @Override
    public void onPageHttpError(WebResourceRequest req, WebResourceResponse res) {
        if (loadStart > 0) {
            if (displayCallback != null) {
                // For HTTP errors the response status code is reported as the error code.
                displayCallback.onNewsDisplayed(BaseNewsDetailWebView.this, System.currentTimeMillis() - loadStart, false, res.getStatusCode(), "", req.getUrl().toString());
            }
            loadStart = -1;
        }
    }

    @Override
    public void onPageLoadError(int errorCode, String description, String failingUrl) {
        onPageLoadErrorCalled = true;

        // A null failing URL only sets the error flag; progress and the callback are left
        // untouched.
        if (failingUrl == null) {
            return;
        }

        // Progress is forced to 100 so the failed load counts as complete.
        mLoadProgress = 100;

        if (loadStart > 0) {
            if (displayCallback != null) {
                displayCallback.onNewsDisplayed(BaseNewsDetailWebView.this, System.currentTimeMillis() - loadStart, false, errorCode, description, failingUrl);
            }
            loadStart = -1;
        }
    }

    @Override
    public void onPageStarted(String url) {
        if (displayCallback != null) {
            displayCallback.onWebPageStarted(BaseNewsDetailWebView.this, url);
        }
    }

    @Override
    public void onReadMoreClick() {
        mClickReadMore = true;
        // Turning off `showPartial` makes `getWebViewContentHeight` return the full height. Timing
        // then starts on the next layout, once the grown content has been laid out.
        showPartial = false;
        super.onReadMoreClick();
        webViewTimeManager.startContentReadTimeRecorderIfNeeded(this);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mTelemetry != null) {
            // Any scroll counts as user activity for telemetry.
            mTelemetry.userActive();
        }
    }

    @Override
    public boolean processedUrl(Uri uri) {
        // Mail and phone links open system apps, and returning true marks them handled; any other
        // URI returns false.
        if (uri.toString().startsWith("mailto:")) {
            getContext().startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            return true;
        } else if (uri.toString().startsWith("tel:")) {
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }

        return false;
    }

    public void setNews(News news, String channelId, String channelName, NewsDetailParams params, boolean needRefresh) {
        if (news == null) {
            return;
        }

        mLoadProgress = 0;
        mNewsData = news;
        mParams = params;
        mChannelId = channelId;
        mChannelName = channelName;
        // `loadStart` is stamped before content is updated, so the load about to begin is the one
        // timed.
        loadStart = System.currentTimeMillis();
        updateNewsContent(needRefresh);
    }

    public void setShowPartial(float height) {
        showPartialArticleThreshold = height;
        // For example, 1.5 enables partial display, while 0 or 50 disables it.
        showPartial = showPartialArticleThreshold > 0 && showPartialArticleThreshold < MAX_HEIGHT_IN_SCREEN_HEIGHT;
    }

    /**
     * The base version only stamps the view start time.
     */
    public void updateNewsContent(boolean needRefresh) {
        mStartViewTime = System.currentTimeMillis();
    }

    public interface DisplayCallback {
        void onNewsDisplayed(BaseNewsDetailWebView view, long loadTime, boolean isSuccess, int errCode, String errString, String url);
        void onWebPageStarted(BaseNewsDetailWebView view, String url);
    }
    /**
     * -1 means no anchor; a value is set only from a numeric detection-script result.
     */
    public int partialArticleAnchor = -1;
    public boolean showReadSource;

    /**
     * Each view owns its own read-time tracker. `onReadMoreClick` starts it and `invalidate` sets
     * its `contentInitTime`.
     */
    public WebViewTimeManager webViewTimeManager = new WebViewTimeManager();
}
