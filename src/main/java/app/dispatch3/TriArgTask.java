/*
 * Runnable holding a target, one argument and a type code that picks among eight actions, most of
 * which call a static handler. Branch 3 detaches an observer from a child scope and from its
 * parent. Branch 5 reports render stats to the playback engine's event sink after taking the stats
 * lock. Branch 6 is the completion step queued by BoundDispatchTask, which drops a finished input
 * request from the encoder source's pending list.
 */
package app.dispatch3;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.amazon.device.ads.DTBMetricsProcessor;
import com.inmobi.media.k2_2;
import com.instabug.apm.webview.webview_trace.handler.d_2;
import com.instabug.library.featuresflags.managers.b_2;
import com.instabug.library.featuresflags.model.IBGFeatureFlag;
import com.instabug.library.sessionreplay.monitoring.l_2;

import composition.Coordinator;

import concurrent.ListenableResult;

import encoding.Encoder;

import events.EventDispatcher;

import java.util.List;

import nodes.NodeObserver;

import platform.Platform;

import playback.PlaybackEngine;
import playback.RenderStats;

public final class TriArgTask implements Runnable {
    public final Object target;

    public final Object arg;

    public final int type;

    public TriArgTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                k2_2.a((k2_2) this.target, (ViewGroup) this.arg);
                return;
            case 1:
                DTBMetricsProcessor.a((DTBMetricsProcessor) this.target, (List) this.arg);
                return;
            case 2:
                l_2.b((l_2) this.target, (String) this.arg);
                return;
            case 3:
                NodeObserver observer = (NodeObserver) this.target;
                // The observer is removed from both the parent's and the child's observer
                // collections, so it ends up in neither, whichever of them held it.
                Coordinator.Scope scope = (Coordinator.ChildScope) this.arg;
                scope.parent.observers.remove(observer);
                scope.observers.remove(observer);
                return;
            case 4:
                d_2.c((d_2) this.target, (WebView) this.arg);
                return;
            case 5:
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                RenderStats stats = (RenderStats) this.arg;
                // Acquires the stats lock so pending writes are visible before reporting.
                synchronized (stats) {
                }
                PlaybackEngine.InternalListener listener = dispatcher.listener;
                int sdkInt = Platform.sdkInt;
                // onDisabled receives the same stats object whose lock was just taken.
                listener.outer.eventSink.onDisabled(stats);
                return;
            case 6:
                ((Encoder.InputBufferSource) this.target).pendingResults.remove((ListenableResult) this.arg);
                return;
            // Codes above 6 or below 0 pass the target and an IBGFeatureFlag array to b_2.e.
            default:
                b_2.e((b_2) this.target, (IBGFeatureFlag[]) this.arg);
                return;
        }
    }
}
