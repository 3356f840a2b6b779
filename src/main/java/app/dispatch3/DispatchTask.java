/*
 * Pairs a target with one argument and, when run, applies the call that kind selects. Most kinds
 * forward to a static method. Kind 1 reports a released string to a collector, and kind 5 rebuilds
 * a preference holder's position map and notifies its sink. The default branch releases a state
 * controller and completes a future; any Throwable raised there becomes an exceptional completion,
 * so a caller waiting on the completer gets an answer either way.
 */
package app.dispatch3;

import mediaevents.ListenerCall;

import android.content.Context;

import androidx.fragment.app.m_2;

import com.inmobi.media.M5_2;
import com.inmobi.media.R1_2;
import com.instabug.bug.view.reporting.c_2;
import com.instabug.bug.view.reporting.g_2;
import com.instabug.survey.SurveyPlugin;
import com.renteto.feature.home.HomeActivity;

import progressive.AppPreferences;

import pipeline.StateController;

import extractor.PositionMap;

// Generic binary dispatch: operation kind selects which call to run
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target, argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: M5_2.a((M5_2) target, (R1_2) argument); break;
            case 1: {
                ListenerCall h = (ListenerCall) target;
                h.getClass();
                int i = platform.PlatformInfo.SDK_INT;
                h.listener.outer.collector.onReleased((String) argument);
                break;
            }
            case 2: c_2.c((c_2) target, (g_2) argument); break;
            case 3: SurveyPlugin.c((SurveyPlugin) target, (Context) argument); break;
            case 4: HomeActivity.applyTabChromeStyle((HomeActivity) target, (m_2) argument); break;
            case 5: {
                AppPreferences p = (AppPreferences) target;
                PositionMap tl = (PositionMap) argument;
                // When toggleButton is null the incoming map is used as it is; otherwise a fixed
                // map carrying the constant replaces it.
                p.pendingPosition = p.toggleButton == null ? tl : new PositionMap.Fixed(-9223372036854775807L);
                // When the incoming map's duration equals the constant and the previous
                // lastPosition does not, the chosen map is wrapped in a forwarding map bound to p.
                if (tl.durationUs() == -9223372036854775807L && p.lastPosition != -9223372036854775807L) {
                    p.pendingPosition = new progressive.ForwardingPositionMap(p, p.pendingPosition);
                }
                // lastPosition is read back from the final map, so the next run's wrap check sees
                // this run's result.
                p.lastPosition = p.pendingPosition.durationUs();
                p.seekDisabled = !p.released && tl.durationUs() == -9223372036854775807L;
                // retryLimit follows seekDisabled. Example: not released and an incoming duration
                // equal to the constant give seekDisabled true and a limit of 7; any other case
                // gives 1.
                p.retryLimit = p.seekDisabled ? 7 : 1;
                p.sink.onSourceInfo(p.lastPosition, tl.isSeekable(), p.seekDisabled);
                // scheduleUpdate runs only while prepared is false.
                if (!p.prepared) p.scheduleUpdate();
                break;
            }
            default: {
                futures.ListenableHolder.Completer completer = (futures.ListenableHolder.Completer) argument;
                StateController f = (StateController) target;
                f.getClass();
                try {
                    int ord = f.state.ordinal();
                    // Only ordinals 0 and 1 release; in any later state the branch completes the
                    // future without releasing again.
                    if (ord == 0 || ord == 1) {
                        f.setCallback(null);
                        f.gate.closed.getAndSet(true);
                        pipeline.Worker n = f.worker;
                        // getAndSet means only the caller that flips stopped from false queues the
                        // worker task.
                        if (!n.stopped.getAndSet(true)) {
                            n.executor.execute(new tasks.WorkerTask(n, 12));
                        }
                        f.releaseResources();
                        // RELEASED is set last, after the callback is cleared, the gate is closed
                        // and resources are freed.
                        f.setState(StateController.ListFragmentLoader.RELEASED);
                    }
                    completer.set(null);
                } catch (Throwable t) {
                    completer.setException(t);
                }
                break;
            }
        }
    }
}
