/*
 * Brings a media account's follow state in line with what the page asks for. The page's fields
 * build a profile that is used to look up a follow binder. With no binder the request fails, and
 * if the binder is already in the wanted state the request succeeds at once. Otherwise the binder
 * switches state, and a FollowSwitchCallback answers the request when the switch succeeds or
 * fails.
 */
package app.jsbridge;

import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.dispatch2.JsonCallback;
import app.process.StringUtils;

import com.renteto.feature.content.social.SocialFollowBinder;
import com.renteto.feature.content.social.bean.SocialProfile;

import org.json.JSONObject;

public final class SocialFollowHandler
        implements ActionTarget
{

    @Override
    public final void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
        String mediaId = json.optString("mediaId");
        // Only the value 1 means follow. A 0, a missing key or any other number, such as 2, means
        // unfollow.
        int followCode = json.optInt("follow", 0);
        boolean follow;
        if (followCode == 1)
        {
            follow = true;
        } else
        {
            follow = false;
        }
        String mediaAccount = json.optString("mediaAccount");
        String mediaAvatar = json.optString("mediaAvatar");
        SocialProfile profile = new SocialProfile();
        profile.setMediaId(mediaId);
        // The lookup profile carries the opposite of the requested state. The state check below
        // reads the binder's own bean, not this profile.
        profile.setFollowed(!follow);
        profile.setName(mediaAccount);
        profile.setIcon(mediaAvatar);
        SocialFollowBinder binder = SocialFollowBinder.findBinder(profile);

        if (binder == null)
        {
            String message = StringUtils.concat("Can't find a binder for ", mediaId);
            ((JsBridge.ResponseSender) callback).fail(message, null);
            return;
        }
        // Asking for the state the bean already has needs no switch. For example, asking to follow
        // an account that is already followed succeeds with "isFollow":1.
        if (binder.getBean().isFollowed() == follow)
        {
            FollowResult result = new FollowResult(follow);
            ((JsBridge.ResponseSender) callback).succeed(result);

            return;
        }

        // The callback is a public field set after construction. If it is left null, both outcomes
        // do nothing.
        FollowSwitchCallback switchCallback = new FollowSwitchCallback();
        switchCallback.callback = callback;//回调

        binder.switchState(switchCallback);
        return;
    }

    /**
     * Receives the switch outcome and answers the stored callback. A failure sends "function call
     * failed" with "isFollow" taken from the flag. A success sends the flag through a
     * FollowSuccessNotifier.
     */
    public static final class FollowSwitchCallback
            implements SocialFollowBinder.Callback
    {

        public ApiCallback callback;

        @Override
        public final void onSwitchFailed(boolean flag)
        {
            if (callback != null) {
                JsonCallback jsonCallback = new FollowFailureRunnable(flag);
                ((JsBridge.ResponseSender) callback).fail("function call failed", jsonCallback);
            }
        }

        @Override
        public final void onSwitchSuccess(boolean flag)
        {
            if (callback != null) {
                JsonCallback jsonCallback = new FollowSuccessNotifier(flag);
                ((JsBridge.ResponseSender) callback).succeed(jsonCallback);
            }
        }

        public FollowSwitchCallback()
        {
        }
    }

}
