/*
 * Centers an embedded video on screen when page script reports where the video sits. A JSON
 * message gives the video's top and height, which are multiplied by the display density. The
 * scroll is animated on the main thread. The view's time manager is flagged that a jump to the
 * video took place.
 */
package com.renteto.feature.newsdetail.web.jsinterface;

import app.work3.DisplayUtils;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;

import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;

import org.json.JSONObject;

public class NewsVideoJsInterface {

    private BaseNewsDetailWebView mWebView;

    public NewsVideoJsInterface(BaseNewsDetailWebView webView) {
        mWebView = webView;
    }

    /**
     * Reads "top" and "height" from the JSON in data, each defaulting to 0 when missing. Malformed
     * JSON or any other exception is swallowed, and the scroll stays as it was.
     */
    @JavascriptInterface
    public void onVideoShown(String data) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int top = jsonObject.optInt("top", 0);
                int height = jsonObject.optInt("height", 0);
                float scale = DisplayUtils.getDensity();

                // A top of 0, whether sent or defaulted, counts as no position, so neither the
                // scroll nor the flag happens.
                if (top != 0) {
                    // WebView calls JavascriptInterface methods on a background thread, so the
                    // view is touched only inside this posted block.
                    app.work3.MainThreadHandler.runOnMainThread(() -> {
                        int startY = mWebView.getScrollY();
                        // Scroll so that the video ends up vertically centered on screen
                        int endY = Math.max(0, (int) (top * scale - (DisplayUtils.getScreenHeight() - height * scale) / 2));
                        // Example: top 1000, height 300, density 2, screen 1920 px gives endY 2000
                        // - (1920 - 600) / 2 = 1340.
                        ObjectAnimator anim = ObjectAnimator.ofInt(mWebView, "scrollY", startY, endY);
                        anim.setInterpolator(new DecelerateInterpolator(2.5f));
                        // Duration grows with distance, e.g. endY 1000 px gives 200 ms. endY is
                        // never negative here, so the duration is not either.
                        anim.setDuration(endY / 5).start();
                    });
                    // Set right away on the calling thread, before the posted animation has run.
                    mWebView.webViewTimeManager.isJumpToVideo = true;
                }

            } catch (Exception ignored) {
            }
        }
    }
}
