package app.dispatch2;

import android.webkit.WebView;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.measurement.internal.zzfy;

import app.measurement.ValueSupplier;

import java.util.List;

import org.json.JSONObject;

public final class ScenePublisher implements ValueSupplier
{
    public static final ScenePublisher eventsInstance = new ScenePublisher(2);
    public static final ScenePublisher listInstance = new ScenePublisher(3);

    public final int kind;

    public ScenePublisher(int kind) 
    {
        this.kind = kind;
    }

    public static void sendShow(WebView webView, String scene) 
    {
        if (webView != null && scene != null) {
            JSONObject json = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(json, "event", "onShow");
            JSONObject params = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(params, "scene", scene);
            app.util.JsonUtils.putJsonObject(json, "params", params);
            dispatch(webView, json);
        }
    }

    public static void sendHide(WebView webView, String scene) 
    {
        if (webView != null && scene != null) {
            JSONObject json = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(json, "event", "onHide");
            JSONObject params = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(params, "scene", scene);
            app.util.JsonUtils.putJsonObject(json, "params", params);
            dispatch(webView, json);
        }
    }

    public static void dispatch(WebView webView, JSONObject event) 
    {
        if (webView != null) {
            String js = "javascript:window.NBCallback.subscribeHandler(" + event.toString() + ")";
            webView.evaluateJavascript(js, null);
        }
    }

    @Override
    public Object get() 
    {
        switch (kind) {
            case 2:
                {
                    List list = zzfy.a;
                    return zzpc.zzaf();
                }
            default:
                {
                    List list = zzfy.a;
                    return zzpr.zzc();
                }
        }
    }
}
