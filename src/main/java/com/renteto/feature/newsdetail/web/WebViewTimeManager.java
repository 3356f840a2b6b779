/*
 * Adds up how long an article stays on screen, as a sum of timed intervals. A `startReadContent`
 * of -1 means no interval is open. The two start methods open one only when the view's visible
 * bottom edge lies below 40% of the screen height. `stopRecordContentReadTime` adds the elapsed
 * span to `contentReadTime` and closes the interval. `getContentReadTime` closes any open interval
 * before returning, so reading the total also stops timing.
 */
package com.renteto.feature.newsdetail.web;

import app.work3.DisplayUtils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;

public class WebViewTimeManager{
    public boolean isJumpToVideo;//是否是列表页的滚动到画的标识
    public long contentInitTime = 0;
    public long contentReadTime = 0;

    /**
     * Starts at 0, not -1, so neither start method opens an interval until `clearContentReadTime`
     * or `stopRecordContentReadTime` has set it to -1.
     */
    public long startReadContent = 0;//开始记录这篇文章的时间戳
    private int screenHeight = 0;

    public WebViewTimeManager() {
        this.screenHeight = DisplayUtils.getScreenHeight();
    }
    //清空记录的时长
    public void clearContentReadTime(){
        contentReadTime = 0;
        // -1 is the "no open interval" marker that both start methods test for.
        startReadContent = -1;
    }

    /**
     * 获取当前文章的时长
     */
    public long getContentReadTime(){
        stopRecordContentReadTime();
        return contentReadTime;
    }

    /**
     * 通过 scrollY 和 webView.getHeight 的和获取当前的滚动高度
     */
    public int getMaxScrollHeight(BaseNewsDetailWebView webView){
        int height = webView.getHeight();
        int scrollY = webView.getScrollY();
        // This is the bottom of the viewport in content coordinates, e.g. scrollY 1200 plus height
        // 800 gives 2000.
        int webViewHeight = scrollY + height;
        return webViewHeight;
    }

    public boolean isJumpToVideo(){
        return this.isJumpToVideo;
    }

    //开始记录文章显示的时间，已经记录过的就不记录了
    public void startContentReadTimeRecorderIfNeeded(WebView webView) {
        // The check waits for the next layout pass, when the view's position is current, and the
        // listener removes itself so each call checks only once.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                webView.getGlobalVisibleRect(rect);
                // For example, with a screen height of 2000 the threshold is 800, so a visible
                // bottom of 900 starts timing.
                if (rect.bottom > screenHeight * 0.4) {
                    if (startReadContent == -1) {
                        startReadContent = System.currentTimeMillis();
                    }
                }
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    /**
     * channel页第一个item为当前元素的时候才统计时长
     */
    public void startRecordContentReadTime(WebView newDataView, RecyclerView feedRv) {
        if (newDataView == null){
            return;
        }
        Rect rect = new Rect();
        newDataView.getGlobalVisibleRect(rect);
        if (feedRv == null){
            return;
        }
        LinearLayoutManager layoutManager = ((LinearLayoutManager) feedRv.getLayoutManager());
        // Timing runs only while the feed's first visible item is position 0 and far enough down
        // the screen; any other state closes the open interval.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0 && rect.bottom > screenHeight * 0.4) {
            if (startReadContent == -1) {
                startReadContent = System.currentTimeMillis();
            }
            return;
        }

        stopRecordContentReadTime();
    }

    //停止记录文章里显示的时间，并且累加时间
    public void stopRecordContentReadTime(){
        // The `> 0` test skips both the -1 marker and the initial 0, e.g. a start of 10000 and a
        // current time of 13500 adds 3500 ms.
        if (startReadContent > 0) {
            long currentTime = System.currentTimeMillis();
            contentReadTime = contentReadTime + currentTime - startReadContent;
        }
        startReadContent = -1;
    }
}
