/*
 * Lets one object act as any of six callback types. Each method casts the stored target to the
 * type its callback needs and forwards it with the call's arguments. A target of the wrong type
 * for the method called fails with ClassCastException.
 */
package app.callbacks2;

import com.instabug.apm.APM;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.screenshot.ScreenshotCaptureService;
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter;
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolder;

import app.bridge.SessionItem;
import app.media.session.SessionBinder;
import app.media.session.SessionDispatcher;
import app.media.session.SessionState;
import app.rx.Single;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import events.EventConsumer;
import metadata.TrackMetadata;
import app.settings.Settings2;
import surface.DeferredRelease;

// 여러 콜백 인터페이스의 호출을 하나의 대상 객체로 넘겨주는 어댑터입니다.
public final class ConfigCallback implements Settings2.Listener, SessionBinder.Task, VoidRunnable, EventConsumer, NavigatorAdapter.PositionListener, CallbackToFutureAdapter.Resolver {
    public final Object target;

    public ConfigCallback(Object target) {
        this.target = target;
    }

    @Override // app.settings.Settings2.Listener
    public void invoke(Object obj) {
        // The target is the metadata, and the argument is the listener being told about it.
        PlayerEngine.PlayerListener playerListener = (PlayerEngine.PlayerListener) obj;
        playerListener.onMetadata((TrackMetadata) this.target);
    }

    @Override // com.instabug.library.apichecker.VoidRunnable
    public void run() {
        APM.f((com.instabug.apm.model.e_2) this.target);
    }

    @Override // app.media.session.SessionBinder.Task
    public Object resolveCaptures(SessionDispatcher dispatcher, SessionState.Caller caller, int featureVector) {
        // Wraps the target item with Single.from and dispatches it for the given caller, returning
        // whatever the dispatcher returns.
        return dispatcher.dispatch(caller, Single.from((SessionItem) this.target));
    }

    @Override // com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter.PositionListener
    public void onPositionChanged(int i) {
        // Passes the new page position straight through to selectPage for the target holder.
        VideoStreamOnBoardingHolder.selectPage((VideoStreamOnBoardingHolder) this.target, i);
    }

    @Override // events.EventConsumer
    public void accept(Object obj) {
        ScreenshotCaptureService.b((ScreenshotCaptureService) this.target, (com.instabug.library.model.f_2) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // CallbackToFutureAdapter calls this while it creates its future. Storing the completer on
        // the target lets later code complete that future, and the returned string only labels the
        // future for debugging.
        DeferredRelease pending = (DeferredRelease) this.target;
        pending.completer = completer;
        return "ReadyToReleaseFuture " + pending;
    }
}
