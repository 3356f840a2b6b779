/*
 * Writes a boolean "hasPermission" into a reply's JSON. Unlike the follow results, it stores a
 * real boolean rather than 1 or 0.
 */
package app.jsbridge;

import app.dispatch2.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PermissionResult
        implements JsonCallback
{

    public final boolean hasPermission;

    @Override
    public final void onResult(JSONObject json)
            throws JSONException
    {
        json.put("hasPermission", hasPermission);
    }

    public PermissionResult(boolean flag)
    {
        hasPermission = flag;
    }
}
