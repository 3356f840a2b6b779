/*
 * Routes a typed link: web addresses open in an in-app web view, and anything else gets the app's
 * custom scheme and is sent as a view intent. GotoAnywhereActivity uses the boolean result of
 * dispatch to decide whether to save history.
 */
package com.renteto.feature.devmode.ui.gotoanywhere;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renteto.common.web.NBWebActivity;
import com.renteto.feature.content.ParticleWebViewActivity;

public class UrlDispatcher {

    public static final String NB_PREFIX = "dalnelin://";
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    public static boolean dispatch(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String trimmedUrl = url.trim();
        if (trimmedUrl.startsWith(HTTP_PREFIX) || trimmedUrl.startsWith(HTTPS_PREFIX)) {
            ParticleWebViewActivity.launchActivity(context, trimmedUrl);
            return true;
        } else {
            if (!trimmedUrl.startsWith(NB_PREFIX)) {
                trimmedUrl = NB_PREFIX + trimmedUrl;
            }
            Uri uri = Uri.parse(trimmedUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same routing as dispatch, except that web links open through NBWebActivity's intent instead
     * of ParticleWebViewActivity.
     */
    public static boolean dispatch2(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String trimmedUrl = url.trim();
        if (trimmedUrl.startsWith(HTTP_PREFIX) || trimmedUrl.startsWith(HTTPS_PREFIX)) {
            Intent intent = NBWebActivity.createIntent(NBWebActivity.WebParams.create(trimmedUrl));
            context.startActivity(intent);
            return true;
        } else {
            if (!trimmedUrl.startsWith(NB_PREFIX)) {
                trimmedUrl = NB_PREFIX + trimmedUrl;
            }
            Uri uri = Uri.parse(trimmedUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Checks the prefix on the string as given, without the trimming that dispatch does.
     */
    public static boolean isNBDeeplink(String url) {
        return url != null && url.startsWith(NB_PREFIX);
    }
}
