/*
 * Writes the follow state into a failure reply's JSON as "isFollow", using 1 for true and 0 for
 * false. For example, false gives "isFollow":0.
 */
package app.jsbridge;

import app.dispatch2.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowFailureRunnable
        implements JsonCallback
{

    public final boolean followed;

    @Override
    public void onResult(JSONObject json)
            throws JSONException
    {
        json.put("isFollow", followed ? 1 : 0);
    }

    public FollowFailureRunnable(boolean flag)
    {
        followed = flag;
    }
}
