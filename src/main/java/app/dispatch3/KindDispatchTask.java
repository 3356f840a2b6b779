/*
 * Wraps one object and a kind and runs the matching parameterless action on it, covering ad, UI,
 * tracing, loading, session and RPC callbacks. Two extra constructors fix kind to 9 or 8 for a
 * pending load or a registry entry and keep only their first argument. Kind 11 holds the only
 * branching logic, mapping a session's state ordinal to a close, a pending-release transition or
 * no action.
 */
package app.dispatch3;

import com.google.android.material.timepicker.a_2;
import com.inmobi.media.M5_2;
import com.inmobi.media.g8_2;
import com.instabug.library.diagnostics.customtraces.IBGPendingTraceHandler;
import com.renteto.feature.audio.ui.player.AudioRibbonPlayerController;
import com.renteto.feature.profile.v1.UnifiedProfileFeedTabsFragment;
import com.renteto.feature.video.stream.VideoStreamFragment;
import com.renteto.feature.videocreator.article.ShortPostCreationFragment;
import com.almevia.android.ads.internal.rendering.video.VideoPlayerView2;

import registry.CallbackRegistry;

import loading.AdParams;
import loading.PendingLoad;

import rpc.RpcCall;

import session.SessionController;

import kotlin.reflect.KFunction;

// Dispatches to a method based on kind, single object reference
public final class KindDispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public KindDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * With kind 9, run calls execute on the load.
     */
    public KindDispatchTask(PendingLoad load, AdParams.Callback cb) {
        this.kind = 9;
        this.target = load;
    }

    /**
     * With kind 8, run does nothing with the entry beyond getClass, which throws if the entry is
     * null.
     */
    public KindDispatchTask(CallbackRegistry.Entry entry, boolean flag) {
        this.kind = 8;
        this.target = entry;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (kind) {
            case 0: M5_2.b((M5_2) obj); break;
            case 1: g8_2.A((g8_2) obj); break;
            case 2: ((AudioRibbonPlayerController.Companion) null).initController((androidx.appcompat.app.AppCompatActivity) obj); break;
            case 3: ((a_2) obj).b(); break;
            case 4: UnifiedProfileFeedTabsFragment.notifyAdapterOnResume((UnifiedProfileFeedTabsFragment) obj); break;
            case 5: VideoStreamFragment.autoPlayCurrentItem((VideoStreamFragment) obj); break;
            case 6: ShortPostCreationFragment.onUploadSuccess((ShortPostCreationFragment) obj); break;
            case 7: VideoPlayerView2.invokeProgressUpdate((KFunction) obj); break;
            case 8: ((CallbackRegistry.Entry) obj).getClass(); break;
            case 9: ((PendingLoad) obj).execute(); break;
            case 10: IBGPendingTraceHandler.a((IBGPendingTraceHandler) obj); break;
            case 11: {
                SessionController q = (SessionController) obj;
                // Ordinals 0, 1, 2 and 7 close the session, 3 to 5 move it to PENDING_RELEASE, and
                // 6 and 8 are left alone; any other ordinal throws IllegalStateException naming
                // the state. Example: a session at ordinal 4 is not closed but marked for pending
                // release.
                switch (q.state.ordinal()) {
                    case 0: case 1: case 2: case 7: q.close(); break;
                    case 3: case 4: case 5: q.setState(SessionController.State.PENDING_RELEASE); break;
                    case 6: case 8: break;
                    default: throw new IllegalStateException("Unknown state: " + q.state);
                }
                break;
            }
            // Every kind above 11 or below 0 completes the RPC observer.
            default: ((RpcCall.ResponseObserver) obj).onCompleted(); break;
        }
    }
}
