package app.jsbridge;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import app.collection.MapSupport;
import app.collection.SizedMap;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.measurement.StringResolver;
import app.measurement.ValueSupplier;

import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzre;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.gson.internal.ObjectConstructor;
import com.renteto.feature.newsdetail.slideimageview.SlideViewActivity;

import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

public final class ImageSlideHandler
        implements ActionTarget, ObjectConstructor, StringResolver, ValueSupplier
{

    public static final ImageSlideHandler TYPE_3 = new ImageSlideHandler(3);

    public static final ImageSlideHandler TYPE_4 = new ImageSlideHandler(4);

    public static final ImageSlideHandler TYPE_5 = new ImageSlideHandler(5);
    public final int type;

    @Override
    public void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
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

    @Override
    public String resolve(String str, String s)
    {
        return null;
    }

    @Override
    public Object get()
    {
        switch (type)
        {
            default:
                return new Boolean(zzre.zza());

            case 4:
                List flags = zzfy.a;
                return zzqm.zze();
        }
    }
    public ImageSlideHandler(int i)
    {
        type = i;
    }

    public ImageSlideHandler()
    {
        type = 6;
        new SizedMap<>(16);
        MapSupport.init();
    }
}
