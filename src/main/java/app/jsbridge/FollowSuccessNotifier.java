/*
 * Carries one follow flag for two roles. As a JSON callback it writes "isFollow" as 1 or 0 into a
 * success reply. As a listener-set event it passes the same flag to each player listener's
 * shuffle-mode callback.
 */
package app.jsbridge;

import androidx.media3.common.Player;
import app.dispatch2.JsonCallback;
import androidx.media3.common.util.ListenerSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowSuccessNotifier
        implements JsonCallback, ListenerSet.Event
{

    public final boolean followed;

    @Override
    public void onResult(JSONObject json)
            throws JSONException
    {
        json.put("isFollow", followed ? 1 : 0);
    }

    /**
     * The listener must be a Player.Listener, or the cast throws.
     */
    @Override
    public void invoke(Object listener)
    {
        ((Player.Listener) listener).onShuffleModeEnabledChanged(followed);
    }

    public FollowSuccessNotifier(boolean isFollowed)
    {
        followed = isFollowed;
    }
}
