/*
 * Holds static checks that all read one remote A/B flag for the mini drama stream, plus a bridge
 * action that opens a media profile. perform reads mediaId, mediaAccount and mediaAvatar from the
 * JSON params. It then starts the unified profile screen from the web view's context, with the
 * article page as source. Finally it reports success through the callback, which it expects to be
 * a JsBridge.ResponseSender.
 */
package app.work2;

import android.webkit.WebView;

import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.content.social.bean.SocialProfile;

import config.RemoteConfig;

import flags.AdFeatureFlag;

import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

/**
 * The JS bridge's openProfile (kind 3) and the mini drama flag checks.
 */
public class BaseParser implements ActionTarget {
    public final int kind;

    public BaseParser(int kind) {
        this.kind = kind;
    }

    /**
     * Throws NullPointerException with the given message when value is null, and otherwise does
     * nothing.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * isMiniDramaEnabled, isDramaEnabled, isEnabled and shouldPauseVideo all return this same
     * flag, so changing it changes every one of them at once.
     */
    public static final boolean isMiniDramaStreamEnabled() {
        AdFeatureFlag flag = AdFeatureFlag.ENABLE_MINI_DRAMA_STREAM;
        return RemoteConfig.instance.getAbFlag(flag.getKey(), flag.defaultValue);
    }

    public static final boolean isMiniDramaEnabled() {
        return isMiniDramaStreamEnabled();
    }

    public static final boolean isDramaEnabled() {
        return isMiniDramaStreamEnabled();
    }

    public static final boolean isEnabled() {
        return isMiniDramaStreamEnabled();
    }

    /**
     * The video stream pauses when its page is hidden only while mini dramas are on.
     */
    public static final boolean shouldPauseVideo() {
        return isMiniDramaStreamEnabled();
    }

    @Override
    public void perform(WebView webView, JSONObject params, ApiCallback callback) {
        // optString turns missing keys into empty strings rather than throwing, so a profile is
        // still opened without those values.
        String mediaId = params.optString("mediaId");
        String mediaAccount = params.optString("mediaAccount");
        String mediaAvatar = params.optString("mediaAvatar");

        SocialProfile profile = new SocialProfile(mediaId,mediaAccount, mediaAvatar);
        webView.getContext().startActivity(
            IntentBuilder.buildUnifiedMediaProfile(profile,
            AppTrackProperty.FromSourcePage.ARTICLE.toString())
        );
        // Any other ApiCallback type throws ClassCastException here, after the activity has
        // already been started.
        JsBridge.ResponseSender sender = (JsBridge.ResponseSender) callback;
        sender.succeed(null);
    }
}
