package app.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpi;
import com.renteto.feature.newsdetail.NewsDetailActivity;

import java.io.IOException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

/**
 * The JS bridge's clickBadge (shows the article's certificated badge), the VAST parser's XML
 * helpers, and a measurement flag value chosen by type (get).
 */
public class VastElement implements ActionTarget {
    public static final VastElement BOOLEAN_TYPE = new VastElement(2);
    public static final VastElement INT_TYPE = new VastElement(3);
    public static VastElement sInstance;
    public final int type;

    public VastElement(int type) {
        this.type = type;
    }

    /**
     * Searches only the children of a ViewGroup, never the view itself, and returns null for a
     * plain View or when nothing matches.
     */
    public static View findViewInTree(int id, View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View found = viewGroup.getChildAt(childIndex).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * An element with no TEXT event yields an empty string, and the parser is then not
     * moved on to the end tag.
     */
    public static String readTrimmedText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String str = "";
        if (xmlPullParser.next() == XmlPullParser.TEXT) {
            str = xmlPullParser.getText();
            xmlPullParser.nextTag();
        }
        return str.trim();
    }

    /**
     * Requires the parser to sit on a START_TAG, and otherwise throws.
     */
    public static void skipElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting depth: START_TAG adds one and END_TAG takes one away, so the loop
        // stops on the matching end tag.
        int i = 1;
        while (i != 0) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.START_TAG) {
                i++;
            } else if (next == XmlPullParser.END_TAG) {
                i--;
            }
        }
    }

    @Override
    public void perform(WebView webView, JSONObject params, ApiCallback apiCallback) {
        if (webView.getContext() instanceof NewsDetailActivity) {
            ((NewsDetailActivity) webView.getContext()).showCertificatedBadge();
        }
        ((JsBridge.ResponseSender) apiCallback).succeed(null);
    }

    /**
     * Type 2 answers a Boolean; every other type answers an Integer.
     */
    public Object get() {
        switch (this.type) {
            case 2:
                return new Boolean(zzpi.zza());
            default:
                return (int) zzpc.zza();
        }
    }
}
