package app.work2;

import android.view.inputmethod.ExtractedText;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.measurement.internal.zzfy;
import com.renteto.common.trackevent.AppTrackProperty$FromSourcePage;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.content.social.bean.SocialProfile;

import config.RemoteConfig;

import editing.NavState;

import flags.AdFeatureFlag;

import supplier.ValueSupplier;

import textmodel.TimeValue;

import java.util.List;

import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

/**
 * kind picks the branch of zza. Only 6 has its own branch, so SEVEN_INSTANCE and any other kind
 * take the default.
 */
public class BaseParser implements ActionTarget, ValueSupplier {
    public final int kind;

    public BaseParser(int kind) {
        this.kind = kind;
    }

    public static final BaseParser SIX_INSTANCE = new BaseParser(6);
    public static final BaseParser SEVEN_INSTANCE = new BaseParser(7);

    /**
     * Reports the whole text from offset 0 and splits the packed selection into start and end.
     */
    public static final ExtractedText toExtractedText(NavState state) {
        final ExtractedText res = new ExtractedText();
        res.text = state.content.text;
        res.startOffset = 0;
        res.partialEndOffset = state.content.text.length();
        res.partialStartOffset = -1; // -1: the whole text is reported

        final long selection = state.selection;
        res.selectionStart = TimeValue.getStart(selection);
        res.selectionEnd = TimeValue.getEnd(selection);

        final boolean isMultiline = kotlin.text.v_2.s(
            state.content.text,
            '\n'
        );
        // FLAG_SINGLE_LINE is set only when the newline check returns false; otherwise flags is 0.
        res.flags = !isMultiline ? ExtractedText.FLAG_SINGLE_LINE : 0;
        return res;
    }

    @Override
    public Object zza() {
        switch (kind) {
            case 6: {
                // Reading zzfy.a forces zzfy to be initialised.
                List flagList = zzfy.a;
                return (int) zzpc.zzP();
            }
            default: {
                List flagList = zzfy.a;
                return zzpu.zzd();
            }
        }
    }

    /**
     * Throws with the caller's message instead of a bare NullPointerException.
     */
    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static final boolean isMiniDramaStreamEnabled() {
        AdFeatureFlag flag = AdFeatureFlag.ENABLE_MINI_DRAMA_STREAM;
        // The flag's own default value is passed along with its key.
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
        // optString yields an empty string for a missing key, so absent fields still build a
        // profile.
        String mediaId = params.optString("mediaId");
        String mediaAccount = params.optString("mediaAccount");
        String mediaAvatar = params.optString("mediaAvatar");

        SocialProfile profile = new SocialProfile(mediaId,mediaAccount, mediaAvatar);
        webView.getContext().startActivity(
            IntentBuilder.buildUnifiedMediaProfile(profile,
            AppTrackProperty$FromSourcePage.ARTICLE.toString())
        );
        // A callback of another type throws here, after the profile screen was already started.
        // Success is sent only if startActivity returned.
        JsBridge.ResponseSender sender = (JsBridge.ResponseSender) callback;
        sender.succeed(null);
    }
}
