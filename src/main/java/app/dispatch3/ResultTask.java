/*
 * Runnable holding a target, one argument and a type code, which dispatches to one of six static
 * handlers when run. Each case casts both objects to the exact types its handler takes, so each
 * code must come with a matching target and argument pair.
 */
package app.dispatch3;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.H5_2;
import com.inmobi.media.m8_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.y5_2;
import com.instabug.bug.ui.promptoptions.a_2;
import com.instabug.library.sessionV3.ratingDialogDetection.k_2;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function0;

public final class ResultTask implements Runnable {
    public final Object target;

    public final Object arg;

    public final int type;

    public ResultTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                H5_2.a((H5_2) this.target, (m8_2) this.arg);
                return;
            case 1:
                q1_2.a((q1_2) this.target, (RelativeLayout) this.arg);
                return;
            case 2:
                y5_2.B((y5_2) this.target, (AdMetaInfo) this.arg);
                return;
            // Type 3 takes a ScheduledFuture as the target and a TaskCompletionSource as the
            // argument, and passes both to Task.Companion.f.
            case 3:
                Task.Companion.f((ScheduledFuture) this.target, (TaskCompletionSource) this.arg);
                return;
            case 4:
                a_2.b((Activity) this.target, (Intent) this.arg);
                return;
            // Any code other than 0 to 4 reaches the k_2 handler with a Function0 argument.
            default:
                k_2.c((k_2) this.target, (Function0) this.arg);
                return;
        }
    }
}
