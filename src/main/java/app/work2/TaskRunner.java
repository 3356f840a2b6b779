/*
 * Runnable that dispatches on kind to one of four actions, each taking target and two arguments
 * cast to the types it expects. Kind 0 completes a future with the value a function returns,
 * unless the AtomicBoolean in target is already true. Kinds 1 and 2 pass their three values
 * straight to static helpers. Any other kind passes the web view and both Rects to
 * NestedScrollWebView.adjustScroll.
 */
package app.work2;

import android.graphics.Rect;

import com.inmobi.media.D5_2;
import com.renteto.feature.newsdetail.widget.nestedscroll.NestedScrollWebView;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class TaskRunner implements Runnable {
	public final Object firstArg;
    public final Object secondArg;
	public final Object target;
    public final int kind;


    public TaskRunner(
        Object target,
        Object firstArg,
        Object secondArg,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                CallbackToFutureAdapter
                    .Completer completer =
                    (CallbackToFutureAdapter.Completer) this.firstArg;

                Function0 function =
                    (Function0) this.secondArg;

                // When the flag is true the completer is left untouched, so the future is neither
                // set nor failed by this runnable.
                if (!((AtomicBoolean) this.target).get()) {
                    try {
                        completer.set(function.invoke());
                        return;
                    } catch (Throwable throwable) {
                        completer.setException(throwable);
                    }
                }
                return;
            }
            case 1 -> {
                D5_2.c(
                    (D5_2) this.target,
                    (String) this.firstArg,
                    (String) this.secondArg
                );
            }
            case 2 -> {
                com.instabug.early_crash.network.g_2.c(
                    (com.instabug.early_crash.network.g_2) this.target,
                    (String) this.firstArg,
                    (com.instabug.early_crash.threading.a_2) this.secondArg
                );
            }
            // Any kind above 2 lands here, so target must then be a NestedScrollWebView.
            default -> {
                NestedScrollWebView
                    .adjustScroll(
                        (NestedScrollWebView) this.target,
                        (Rect) this.firstArg,
                        (Rect) this.secondArg
                    );
            }
        }
    }
}
