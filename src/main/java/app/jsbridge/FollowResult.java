/*
 * Adds "isFollow" to a reply's JSON as 1 or 0 from the flag given at construction.
 * SocialFollowHandler uses it when the requested state already holds.
 */
package app.jsbridge;

import app.dispatch2.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowResult
        implements JsonCallback
{

    public final boolean followed;

    @Override
    public final void onResult(JSONObject json)
            throws JSONException
    {
        json.put("isFollow", followed ? 1 : 0);
    }

    public FollowResult(boolean flag)
    {
        followed = flag;
    }
}
