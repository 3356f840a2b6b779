/*
 * Single-argument callback whose kind picks the action on target. Kind 0 builds the dispose handle
 * for a PinnableItem, kind 1 runs a block on a view's handler thread, kind 2 stores a Selection in
 * a MutableState, and later kinds forward to static helpers or an exception constructor.
 */
package app.lazylist;

import app.ads.SwitchRunnable2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.renteto.feature.content.weather2.compose.SpecialWarningsPageKt;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;
import com.renteto.feature.video.stream.StreamPlayerView;
import com.renteto.feature.videocreator.draft.UgcVideoDraft;
import com.renteto.feature.videocreator.uploading.UgcUploadManager;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class SwitchFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchFunction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                runtime.ContentScope onDispose = (runtime.ContentScope) obj;
                // Returned from the disposable effect in SlotHost.SlotContent; disposing it sets
                // the item's disposed flag.
                return new DisposableAction((PinnableItem) this.target, 0);
            case 1:
                Function0 block = (Function0) obj;
                app.ui.overlay.ViewHandlerHost host = (app.ui.overlay.ViewHandlerHost) this.target;
                Handler handler = host.view.getHandler();
                Looper looper = handler != null ? handler.getLooper() : null;
                Looper looper2 = Looper.myLooper();
                // Runs the block inline when the calling thread's looper matches the view
                // handler's looper; otherwise it posts the block. A view with no handler gives a
                // null looper, so the block runs inline on a thread without a looper but is not
                // run at all on a thread that has one, since handler2 is also null.
                if (looper == looper2) {
                    block.invoke();
                } else {
                    Handler handler2 = host.view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new SwitchRunnable2(block, 2));
                    }
                }
                return Unit.a;
            case 2:
                selection.Selection it = (selection.Selection) obj;
                ((androidx.compose.runtime.MutableState) this.target).setValue(it);
                return Unit.a;
            case 3:
                lazyitems.ImageListScope item = (lazyitems.ImageListScope) obj;
                return com.renteto.feature.content.weather2.compose.SpecialWarningsPageKt.specialWarningItems((List) this.target, item);
            case 4:
                View it2 = (View) obj;
                return UnifiedProfileHeaderFragment.onHeaderViewClicked((UnifiedProfileHeaderFragment) this.target, it2);
            case 5:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return StreamPlayerView.onPlayReady((StreamPlayerView) this.target, booleanValue);
            case 6:
                // Here and in the remaining cases, target must hold the type the cast expects, or
                // a ClassCastException is thrown.
                return UgcUploadManager.onUploadFailed((UgcVideoDraft) this.target, (Exception) obj);
            default:
                return ExceptionsConstructorKt.e((Constructor) this.target, (Throwable) obj);
        }
    }
}
