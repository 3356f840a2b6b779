package app.jsbridge;

import android.content.Intent;

import app.callbacks.Callback2;
import app.audio.AudioOutput;
import app.callbacks.PlaybackAnalyticsListener;
import app.colorspace.AccountResult;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import androidx.media3.common.util.ListenerSet;
import app.navigation.ActivityResultRouter;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.internal.FetchedAppSettings;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.comment.Comment;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.ugc.UGCShortPostDetailContentViewFragment;

import java.util.List;

public final class LoginResultCallback
        implements ActivityResultRouter.ResultCallback2, ListenerSet.Event, ViewIndexingTrigger.OnShakeListener, Callback2
{

    public final Object target;
    public final Object payload;

    @Override
    public void onResult(int resultCode, Intent intent)
    {
        ApiCallback apicallback = (ApiCallback)payload;
        if(resultCode == -1)
        {
            ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
            if(account != null && account.userId > 0L && !account.isGuestAccount())
            {
                AccountResult loginResult = new AccountResult(account, 1);
                ((JsBridge.ResponseSender) apicallback).succeed(loginResult);
            } else
            {
                ((JsBridge.ResponseSender) apicallback).fail("Not Login", null);
            }
        } else
        {
            ((JsBridge.ResponseSender) apicallback).fail("canceled", null);
        }

    }
    @Override
    public void onShake() {
        CodelessManager.b((FetchedAppSettings) target, (String) payload);
    }

    @Override
    public void invoke(Object content) {
        ((PlaybackAnalyticsListener) content).onAudioTrackInitialized((PlaybackAnalyticsListener.EventInfo) target, (AudioOutput.TrackConfig) payload);
    }

    @Override
    public void accept(Object content) {
        UGCShortPostDetailContentViewFragment.onCommentLikeChanged((List) target, (UGCShortPostDetailContentViewFragment) payload, (Comment) content);
    }

    public LoginResultCallback(Object target, Object payload)
    {
        this.target = target;
        this.payload = payload;
    }

}
