/*
 * Runnable that binds a receiver and one argument, and when run casts both to what the chosen
 * branch needs before handing them to a handler. Branch 5 forwards an exception to the playback
 * engine's event sink through the dispatcher's listener. The default branch serves an encoder
 * input request. When the buffer source is active, it acquires an input, propagates that result
 * into the caller's completer, and registers a PairTask for completer cancellation. It then tracks
 * the result in pendingResults until a TriArgTask of type 6 removes it once the result finishes.
 */
package app.dispatch3;

import buffer.BufferProvider;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.ads.query.QueryInfo;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1_2;
import com.inmobi.media.N8_2;
import com.inmobi.media.b8_2;
import com.inmobi.media.e8_2;
import com.instabug.apm.uitrace.handler.b_2;
import com.instabug.library.model.common.Session;
import com.instabug.library.sessionreplay.monitoring.l_2;
import com.almevia.googleadapter.GoogleBidTokenProvider$fetch$3$1;

import concurrent.ListenableResult;

import encoding.Encoder;

import events.EventDispatcher;

import executors.ExecutorProvider;

import androidx.camera.core.impl.utils.futures.Futures;

import kotlin.jvm.functions.Function1;

import platform.Platform;

import playback.PlaybackEngine;

import tasks.PairTask;

public final class BoundDispatchTask implements Runnable {
    public final Object target;

    public final Object arg;

    public final int type;

    public BoundDispatchTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Receiver and argument are read once into locals, and each case casts them, so a
        // mismatched pairing fails with a ClassCastException at run time.
        Object argument = this.arg;
        Object receiver = this.target;
        switch (this.type) {
            case 0:
                D1_2.z((D1_2) receiver, (AdMetaInfo) argument);
                return;
            case 1:
                N8_2.a((b8_2) receiver, (e8_2) argument);
                return;
            case 2:
                b_2.b((b_2) receiver, (Session) argument);
                return;
            case 3:
                l_2.h((l_2) receiver, (Throwable) argument);
                return;
            case 4:
                GoogleBidTokenProvider$fetch$3$1.deliverQueryInfo((Function1) receiver, (QueryInfo) argument);
                return;
            case 5:
                EventDispatcher dispatcher = (EventDispatcher) receiver;
                int sdkInt = Platform.sdkInt;
                PlaybackEngine.InternalListener listener = dispatcher.listener;
                Exception exception = (Exception) argument;
                listener.outer.eventSink.onSinkError(exception);
                return;
            // Any type other than 0 to 5 lands here and expects an Encoder.InputBufferSource
            // receiver and a Completer argument.
            default:
                Encoder.InputBufferSource source = (Encoder.InputBufferSource) receiver;
                BufferProvider.State state = source.state;
                BufferProvider.State active = BufferProvider.State.ACTIVE;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument;
                if (state == active) {
                    Encoder outer = source.outer;
                    ListenableResult result = outer.acquireInput();
                    // Copies the outcome of the acquired input into the completer, so the caller's
                    // future completes when the acquisition does.
                    Futures.propagate(result, completer);
                    // When the completer is cancelled, a PairTask of type 5 runs with this source
                    // and this result.
                    completer.addCancellationListener(new PairTask(5, source, result), ExecutorProvider.directExecutor());
                    // The result is added before its listener is attached, so a listener that
                    // fires at once still finds the entry to remove.
                    source.pendingResults.add(result);
                    // When the result finishes, a TriArgTask of type 6 runs on the encoder's
                    // executor and drops it from pendingResults.
                    result.addListener(new TriArgTask(6, source, result), outer.executor);
                } else if (state == BufferProvider.State.INACTIVE) {
                    completer.setException(new IllegalStateException("BufferProvider is not active."));
                } else {
                    completer.setException(new IllegalStateException("Unknown state: " + source.state));
                }
                return;
        }
    }
}
