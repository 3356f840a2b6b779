/*
 * Uploads an app instance id together with a deferred link taken from target. The link's
 * parameters are flattened from the extra map into a query string and sent with the fixed tag
 * "af". Every kind takes the same default branch, so kind has no effect on the result.
 */
package app.feature;

import android.text.TextUtils;

import com.renteto.api.account.CreateFireBaseAppInstanceIdApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: uploads the app instance id with the AppsFlyer conversion that brought the install. The
 * other kinds (other screens' merged lambdas) are built by no caller.
 */
public final class MultiActionFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiActionFunction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o) {
        // Stays null when extra is null, so the upload then carries a null parameter string.
        String str = null;
        switch (kind) {
            default:
                String s = (String) o;
                // A null id skips the upload, but Unit is still returned.
                if (s != null) {
                    CreateFireBaseAppInstanceIdApi api = new CreateFireBaseAppInstanceIdApi(null).setAppInstanceId(s);
                    Map map = (Map) this.extra;
                    if (map != null) {
                        ArrayList arrayList = new ArrayList(map.size());
                        Iterator it = map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            Object key = entry.getKey();
                            Object v = entry.getValue();
                            // Each entry becomes key=value, with a null value written as "null";
                            // e.g. {a=1, b=null} joins to "a=1&b=null" in the map's iteration
                            // order.
                            arrayList.add(key + "=" + (v == null ? null : v.toString()));
                        }
                        str = TextUtils.join("&", arrayList);
                    }
                    // target must be a String or null; any other type throws ClassCastException
                    // here.
                    api.setDeferredLink((String) this.target, str, "af").dispatch();
                }
                return Unit.INSTANCE;
        }
    }
}
