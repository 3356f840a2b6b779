/*
 * Opens the slide image screen for an image URL sent by the page, and answers success before the
 * activity starts. The class also acts as an object constructor that returns a new LinkedHashSet
 * on each call. The three shared instances differ only in their type number, which neither method
 * reads.
 */
package app.jsbridge;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import com.google.gson.internal.ObjectConstructor;
import com.renteto.feature.newsdetail.slideimageview.SlideViewActivity;

import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class ImageSlideHandler
        implements ActionTarget, ObjectConstructor
{

    public static final ImageSlideHandler TYPE_3 = new ImageSlideHandler(3);

    public static final ImageSlideHandler TYPE_4 = new ImageSlideHandler(4);

    public static final ImageSlideHandler TYPE_5 = new ImageSlideHandler(5);
    public final int type;

    @Override
    public void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
        // The reply succeeds even when "image_url" is missing or empty, and in that case no
        // activity is started.
        String imageUrl = json.optString("image_url", "");
        ((JsBridge.ResponseSender) callback).succeed(null);

        if (!TextUtils.isEmpty(imageUrl))
        {
            Intent intent = new Intent(webView.getContext(), SlideViewActivity.class);
            intent.putExtra("image_url", imageUrl);
            webView.getContext().startActivity(intent);
        }
    }

    @Override
    public Object construct()
    {
        return new LinkedHashSet();
    }

    public ImageSlideHandler(int i)
    {
        type = i;
    }
}
