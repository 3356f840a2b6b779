package app.dispatch;

import com.instabug.library.internal.utils.stability.execution.Executable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdLoader;
import playback.PlaybackListener;
import app.callbacks.Callback2;
import app.solranor.ArticleAdLoader;
import concurrent.ListenableHolder;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import player.DecoderStats;
import results.ResultFuture;
import tasks.TimeoutTask;
import androidx.media3.common.util.ListenerSet;

/**
 * Two-slot action; the meaning and type of first and second depend on which interface method is
 * called.
 */
public final class ReportingAction implements AsyncFunction, Callback2, ListenerSet.Event, Executable {

    public final Object first;
    public final Object second;

    public ReportingAction(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // app.callbacks.Callback2
    public void accept(Object obj) {
        ArticleAdLoader.AdSlot adSlot = (ArticleAdLoader.AdSlot) obj;
        AdSlotCallback adSlotCallback = new AdSlotCallback(adSlot);
        ((AdLoader.Callback) this.second).onFailure("No Ad loaded", adSlotCallback);
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public ResultFuture apply(Object obj) {
        CameraController.FlashHandler flashHandler = (CameraController.FlashHandler) this.first;
        // A 3 second timeout, i.e. 3000 ms, on the pending flash operation.
        long millis = TimeUnit.SECONDS.toMillis(3L);
        ListenableHolder.Pending pending = (ListenableHolder.Pending) this.second;
        return ListenableHolder.getFuture(new TimeoutTask(pending, millis, flashHandler.executor));
    }

    @Override // com.instabug.library.internal.utils.stability.execution.Executable
    public void execute() {
        com.instabug.apm.cache.handler.session.b_2.b((com.instabug.apm.cache.handler.session.b_2) this.first, (List) this.second);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onVideoEnabled((PlaybackListener.EventInfo) this.first, (DecoderStats) this.second);
    }
}
