/*
 * Exposes a fixed string, set at construction, to page scripts through a JavascriptInterface
 * getter.
 */
package app.dispatch2;

import android.webkit.JavascriptInterface;

public final class NativeDataBridge
{
    public final String data;

    public NativeDataBridge(String data) {
        this.data = data;
    }

    @JavascriptInterface
    public String getData()
    {
        return data;
    }
}
