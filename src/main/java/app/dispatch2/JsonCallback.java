/*
 * Hook for adding fields to a bridge response before it is sent.
 */
package app.dispatch2;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback
{
    void onResult(JSONObject result) throws JSONException;
}
