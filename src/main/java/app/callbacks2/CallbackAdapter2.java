/*
 * Lets one object act as any of five callback types. Each method casts the stored target to the
 * type that callback needs, then passes it, with the call's arguments, to the matching handler.
 * The target's type must match whichever method is called, or the cast throws ClassCastException.
 */
package app.callbacks2;

import android.graphics.Path;

import com.instabug.chat.annotation.AnnotationLayout;
import com.instabug.chat.annotation.AnnotationView;
import com.instabug.library.screenshot.ExtraScreenshotHelper;
import com.instabug.library.tracking.FragmentLifeCycleEvent;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.almevia.molocoadapter.MolocoBidTokenProvider;

import java.util.List;
import java.util.concurrent.ExecutionException;

import concurrent.FutureResult;
import events.EventConsumer;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import kotlin.jvm.functions.Function1;
import app.settings.Settings2;
import provider.FutureProvider;

// 여러 콜백 인터페이스의 호출을 하나의 대상 객체로 넘겨주는 어댑터입니다.
public final class CallbackAdapter2 implements Settings2.Listener, AsyncFunction, AnnotationView.h_2, EventConsumer, MolocoBidTokenListener {
    public final Object target;

    public CallbackAdapter2(Object target) {
        this.target = target;
    }

    @Override // com.instabug.chat.annotation.AnnotationView.h_2
    public void a(Path path, Path path2) {
        AnnotationLayout.d((AnnotationLayout) this.target, path, path2);
    }

    @Override // events.EventConsumer
    public void accept(Object obj) {
        ExtraScreenshotHelper.c((ExtraScreenshotHelper) this.target, (FragmentLifeCycleEvent) obj);
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public FutureResult apply(Object obj) throws InterruptedException, ExecutionException {
        // Calls get on the target future, then asks the FutureProvider it yields for the next
        // future; exceptions thrown by get propagate to the caller.
        return ((FutureProvider) ((FutureResult) this.target).get()).nextFuture();
    }

    @Override // app.settings.Settings2.Listener
    public void invoke(Object obj) {
        // Here the target is the cue list, and the argument is the listener that receives it.
        PlayerEngine.PlayerListener playerListener = (PlayerEngine.PlayerListener) obj;
        playerListener.onCues((List) this.target);
    }

    @Override // com.moloco.sdk.publisher.MolocoBidTokenListener
    public void onBidTokenResult(String str, MolocoAdError.ErrorType errorType) {
        // Hands the token and error type, together with the target function, to the provider's
        // static handler.
        MolocoBidTokenProvider.handleBidTokenResult((Function1) this.target, str, errorType);
    }
}
