/*
 * Every instance appends a fixed app token to the WebView's default user agent string.
 */
package com.renteto.feature.widgets;

import app.process.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ParticleBaseWebView extends WebView {

    public ParticleBaseWebView(Context context) {
        this(context, null);
    }

    public ParticleBaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ParticleBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        String userAgent = getSettings().getUserAgentString();
        // An empty or null default gives just the token; otherwise a single space separates the
        // two.
        String ua = (TextUtils.isEmpty(userAgent) ? "" : StringUtils.concat(userAgent, " ")) + "newsbreaklite/25.42.0";
        getSettings().setUserAgentString(ua);
    }
}
