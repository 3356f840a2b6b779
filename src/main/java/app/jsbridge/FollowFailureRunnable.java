package app.jsbridge;

import com.instabug.library.Instabug;
import com.instabug.library.apichecker.VoidRunnable;

import app.dispatch2.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowFailureRunnable
        implements JsonCallback, VoidRunnable
{

    public final boolean followed;

    @Override
    public void onResult(JSONObject json)
            throws JSONException
    {
        json.put("isFollow", followed ? 1 : 0);
    }

    @Override
    public void run()
    {
        Instabug.i(followed);
    }

    public FollowFailureRunnable(boolean flag)
    {
        followed = flag;
    }
}
